/*
 * Summarises a channel post as its member's name followed by the plain text of its message.
 */
package app.community.feed.summary;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;

import app.AppContext;

public class ChannelPostSummary extends PostSummary
{
	public ChannelPostSummary(final AppContext controller, final ChannelPost post)
	{
		super(post.member_info.name, post.message_json);
	}
}
