/*
 * Builds the detail page of one campus wall thread. A thread list that loads nothing supplies the
 * parent row renderer, a comment list fills the page, and a composer posts new comments. Thread
 * updates from that list are routed into the model, not into its own items. After a comment is
 * posted, the page publishes it and refetches the thread, so listeners also see the new comment
 * count.
 */
package app.community.thread;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.community.feed.BaseThreadList;
import app.community.feed.CampusWallCommentList;
import app.community.feed.CampusWallThreadList;
import app.wall.Composer;

public class CampusWallThreadPage extends PostPage
{
	@NonNull
	protected final CampusWallThread thread;

	public CampusWallThreadPage(MainView mainView, final CampusWallThread thread)
	{
		super(mainView);
		this.thread = thread;
	}

	@Override
	protected void initComponents(View view)
	{
		// This list gets its own container that is not added to the page. It serves only as the
		// parent row renderer for the comment list header.
		CampusWallThreadList postList = new CampusWallThreadList(mainView, this, new PullToRefreshListViewContainer(view.getContext()), null)
		{
			@Override
			protected void loadThreads(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction)
			{
			}

			@Override
			public void updateItem(final CampusWallThread item)
			{
				// A refreshed thread goes to the model, which sends ModelListenerAdapter listeners
				// the thread update and its comment count.
				controller.getModel().campusWallThreadUpdated(item);
			}
		};
		CampusWallCommentList comments = createCommentList(view.findViewById(R.id.subpage_post_list), postList);
		// The composer is enabled only if the thread allows replies, and submitted text goes to
		// addComment.
		Composer.bind(view.findViewById(R.id.subpage_post_composer), postList.isReplyAllowed(thread), this::addComment);
		// Loading the first page also refreshes the parent thread through loadFirstPage.
		comments.loadFirstPage(null);
	}

	/**
	 * Overridable hook; the single-comment page replaces it to load only its own comment.
	 */
	protected CampusWallCommentList createCommentList(PullToRefreshListViewContainer container, BaseThreadList<CampusWallThread> postList)
	{
		return new CampusWallCommentList(mainView, this, container, postList, thread, R.drawable.ic_comments_empty);
	}

	private void addComment(String text)
	{
		controller.getApiClient().addCampusWallComment(thread.id, text, comment -> {
			// A null comment means posting failed, and nothing is published or refetched.
			if (comment == null)
				return;
			controller.getModel().campusWallCommentAdded(comment);
			// Refetches the thread so its new comment count reaches listeners through
			// campusWallThreadUpdated.
			controller.getApiClient().getCampusWallThread(thread.id, new GetRequestCallBack<CampusWallThread>()
			{
				@Override
				protected void requestResult(CampusWallThread result)
				{
					if (result != null)
						controller.getModel().campusWallThreadUpdated(result);
				}
			});
		});
	}
}
