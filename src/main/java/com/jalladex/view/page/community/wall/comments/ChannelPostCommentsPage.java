package com.jalladex.view.page.community.wall.comments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.community.feed.ChannelPostList;
import app.community.thread.PostPage;
import app.wall.Composer;

/**
 * A channel post on top of its replies, with a box to reply when the acting member may.
 */
public class ChannelPostCommentsPage extends PostPage
{
	@NonNull
	private final CommentsPageParams params;

	public ChannelPostCommentsPage(final MainView mainView, @NonNull final CommentsPageParams params)
	{
		super(mainView);
		this.params = params;
	}

	@Override
	protected void initComponents(final View view)
	{
		final PullToRefreshListViewContainer container = view.findViewById(R.id.subpage_post_list);
		final ListView listView = container.getListView();
		final ChannelPost post = params.post;
		final View[] postRow = new View[1];
		final ChannelPostList replies = new ChannelPostList(mainView, this, container, null)
		{
			@Override
			protected void loadThreads(final int fromIndex, final int maxCount, final Runnable onLoaded, final Runnable onAction)
			{
				controller.getApiClient().getChannelPostReplies(post.id, fromIndex, maxCount, new GetRequestCallBack<ResourcesListResource<ChannelPost>>()
				{
					@Override
					protected void requestResult(final ResourcesListResource<ChannelPost> result)
					{
						onPageLoaded(fromIndex, maxCount, onLoaded, onAction, result);
					}
				});
			}

			/**
			 * Starting over also loads the post on top again.
			 */
			@Override
			public void refresh()
			{
				loadItem(post.id, post);
			}

			@Override
			public void updateItem(@NonNull final ChannelPost item)
			{
				if (item.id == post.id)
					getRowView(item, postRow[0], listView);
				else
					super.updateItem(item);
			}
		};
		postRow[0] = replies.getRowView(post, null, listView);
		listView.addHeaderView(postRow[0], null, false);
		Composer.bind(view.findViewById(R.id.subpage_post_composer), replies.isReplyAllowed(post),
				text -> controller.getApiClient().replyToChannelPost(post.id, text, reply -> replies.loadFirstPage(null)));
		replies.loadFirstPage(null);
	}
}
