// Stand-in for the API library's SocialGroupComment resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class SocialGroupComment extends WallComment
{
	public int id;
	public int thread_id;
	public int group_id;
	public int user_id;
	public String display_name;
	public String avatar_thumb;
	public long added_time;
	public int reply_count;
}
