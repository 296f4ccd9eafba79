/*
 * Shows a channel's posts or, when built with a post, that post as a fixed header with its replies
 * and a reply composer. The list loads its pages from the API, and the title follows model
 * changes.
 */
package app.channels;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.community.feed.ChannelPostList;
import app.community.thread.PostPage;
import app.wall.Composer;

public class ChannelPage extends PostPage
{
	private final int channelId;
	@Nullable
	private final ChannelPost post;

	public ChannelPage(MainView mainView, int channelId)
	{
		this(mainView, channelId, null);
	}

	protected ChannelPage(MainView mainView, int channelId, final ChannelPost post)
	{
		super(mainView);
		this.channelId = channelId;
		this.post = post;
	}

	@Override
	protected int getTitleStringResId()
	{
		return post == null ? R.string.channel_title : R.string.post_title;
	}

	/**
	 * Shows the channel's name only in channel mode and only when the acting member's channel list
	 * contains this channel; otherwise the resource title stays.
	 */
	private void applyTitle()
	{
		for (final Channel channel : ChannelPermissions.getActingMember(controller).getSecond())
			if (channel.id == channelId && post == null)
				setTitleComponentText(channel.name);
	}

	@Override
	protected void initComponents(View view)
	{
		applyTitle();
		addModelListener(this::applyTitle);
		PullToRefreshListViewContainer container = view.findViewById(R.id.subpage_post_list);
		ListView listView = container.getListView();
		// A one-element array so the anonymous list can read the header row, which is assigned
		// only after the list is built.
		View[] postRow = new View[1];
		ChannelPostList list = new ChannelPostList(mainView, this, container, post == null ? R.drawable.ic_posts_empty : null)
		{
			@Override
			protected void loadThreads(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction)
			{
				// Parent 0 lists top-level posts; a post's id lists its replies.
				controller.getApiClient().getChannelPosts(channelId, post == null ? 0 : post.id, fromIndex, maxCount, new GetRequestCallBack<ResourcesListResource<ChannelPost>>()
				{
					@Override
					protected void requestResult(ResourcesListResource<ChannelPost> result)
					{
						onPageLoaded(fromIndex, maxCount, onLoaded, onAction, result);
					}
				});
			}

			@Override
			public void refresh()
			{
				if (post != null)
					loadItem(post.id, post);
			}

			// An update to the header post rebinds its header row, while other posts go to the
			// list.
			@Override
			public void updateItem(final ChannelPost item)
			{
				if (post != null && item.id == post.id)
					getRowView(item, postRow[0], listView);
				else
					super.updateItem(item);
			}
		};
		// A sent reply reloads the first page so the new reply shows.
		if (post != null)
		{
			postRow[0] = list.getRowView(post, null, listView);
			listView.addHeaderView(postRow[0], null, false);
			Composer.bind(view.findViewById(R.id.subpage_post_composer), list.isReplyAllowed(post),
					text -> controller.getApiClient().replyToChannelPost(post.id, text, reply -> list.loadFirstPage(null)));
		}
		list.loadFirstPage(null);
	}
}
