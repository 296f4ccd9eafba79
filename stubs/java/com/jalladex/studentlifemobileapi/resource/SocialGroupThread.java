// Stand-in for the API library's SocialGroupThread resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;

public class SocialGroupThread
{
	public int id;
	public int group_id;
	public String subject;
	public ReadyRichText message;
	public String message_html;
	public int user_id;
	public String display_name;
	public String avatar_thumb;
	public long added_time;
	public int comment_count;
}
