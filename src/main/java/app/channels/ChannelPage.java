package app.channels;

import android.view.View;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.community.feed.ChannelPostList;
import app.community.thread.PostPage;

/**
 * A channel's posts, newest first.
 */
public class ChannelPage extends PostPage
{
	private final int channelId;

	public ChannelPage(final MainView mainView, final int channelId)
	{
		super(mainView);
		this.channelId = channelId;
	}

	@Override
	protected int getTitleStringResId()
	{
		return R.string.channel_title;
	}

	@Override
	protected void initComponents(final View view)
	{
		for (final Channel channel : ChannelPermissions.getActingMember(controller).getSecond())
			if (channel.id == channelId)
				setTitleComponentText(channel.name);
		new ChannelPostList(mainView, this, view.findViewById(R.id.subpage_post_list), R.drawable.ic_posts_empty)
		{
			@Override
			protected void loadThreads(final int fromIndex, final int maxCount, final Runnable onLoaded, final Runnable onAction)
			{
				controller.getApiClient().getChannelPosts(channelId, fromIndex, maxCount, new GetRequestCallBack<ResourcesListResource<ChannelPost>>()
				{
					@Override
					protected void requestResult(final ResourcesListResource<ChannelPost> result)
					{
						onPageLoaded(fromIndex, maxCount, onLoaded, onAction, result);
					}
				});
			}
		}.loadFirstPage(null);
	}
}
