package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;

import app.AppContext;

public class ChannelPostSummary extends PostSummary
{
	public ChannelPostSummary(@NonNull final AppContext controller, @NonNull final ChannelPost post)
	{
		super(post.member_info.name, post.message_json);
	}
}
