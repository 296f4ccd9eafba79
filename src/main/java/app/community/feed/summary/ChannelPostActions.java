/*
 * Maps the four post actions of a channel post — react, edit, delete and approve — onto the
 * matching API calls, keyed by the post id. Each callback ignores the result and only runs done,
 * so the caller refreshes the row whether or not the request succeeded.
 */
package app.community.feed.summary;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.ChannelPost;

import app.AppContext;

public class ChannelPostActions extends PostActions
{
	@NonNull
	private final ChannelPost post;

	public ChannelPostActions(final AppContext controller, final ChannelPost post)
	{
		super(controller);
		this.post = post;
	}

	@Override
	public void react(int reaction, final Runnable done)
	{
		controller.getApiClient().reactToChannelPost(post.id, reaction, result -> done.run());
	}

	@Override
	public void edit(final String text, final Runnable done)
	{
		controller.getApiClient().editChannelPost(post.id, text, result -> done.run());
	}

	@Override
	public void delete(final Runnable done)
	{
		controller.getApiClient().deleteChannelPost(post.id, result -> done.run());
	}

	@Override
	public void approve(final Runnable done)
	{
		controller.getApiClient().approveChannelPost(post.id, result -> done.run());
	}
}
