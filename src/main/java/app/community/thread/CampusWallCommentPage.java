/*
 * Shows a single campus wall comment under its parent thread. It reuses the thread page but swaps
 * comment loading so the list holds only that comment. The thread object starts empty, with only
 * its id copied from the comment's thread id.
 */
package app.community.thread;

import androidx.annotation.NonNull;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.view.MainView;

import java.util.Collections;
import java.util.List;

import app.community.feed.BaseThreadList;
import app.community.feed.CampusWallCommentList;
import app.util.ResultCallback;

public class CampusWallCommentPage extends CampusWallThreadPage
{
	@NonNull
	private final CampusWallComment comment;

	public CampusWallCommentPage(MainView mainView, final CampusWallComment comment)
	{
		super(mainView, new CampusWallThread());
		thread.id = comment.campus_thread_id;
		this.comment = comment;
	}

	@Override
	protected CampusWallCommentList createCommentList(PullToRefreshListViewContainer container, BaseThreadList<CampusWallThread> postList)
	{
		return new CampusWallCommentList(mainView, this, container, postList, thread, null)
		{
			@Override
			protected void loadComments(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction, ResultCallback<List<CampusWallComment>> listener)
			{
				// Every request, including load-more, answers with the same one-item list. Since 1
				// is less than the page size of 20, hasMore becomes false and paging stops. The
				// null icon means the empty message is never chosen.
				listener.result(Collections.singletonList(comment));
			}
		};
	}
}
