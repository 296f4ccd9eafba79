/*
 * Shows the comments under one parent post as a paged list, with the parent drawn above them as a
 * non-selectable header row by the parent list's own row renderer. Paging goes through
 * loadComments, whose callback hands each page to showPage. refresh reloads the parent by id and
 * redraws the header in place. The on... hooks let subclasses forward model events: a new comment
 * is appended only when it belongs to this parent, and count changes trigger a reload of the first
 * page.
 */
package app.community.feed;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import java.util.List;

import app.util.ResultCallback;

public abstract class BaseCommentList<C, T> extends BasePostList<C>
{
	@NonNull
	protected T parentThread;

	private final BaseThreadList<T> parentList;
	private final View              parentView;

	protected BaseCommentList(MainView mainView, BasePage page, PullToRefreshListViewContainer currentListView, BaseThreadList<T> parentList, final T parentThread, final Integer emptyListIconResourceId)
	{
		super(mainView, page, currentListView, emptyListIconResourceId, R.string.no_comments, R.string.comments_load_failed);
		this.parentList = parentList;
		this.parentThread = parentThread;
		// The header view is created once and kept, so onParentThreadUpdated can rebind this same
		// view through convertView instead of adding a second header.
		parentView = parentList.getRowView(parentThread, null, currentListView.getListView());
		currentListView.getListView().addHeaderView(parentView, null, false);
	}

	protected abstract int getThreadId(C thread);

	protected abstract void loadThread(int id, ResultCallback<T> r);

	protected abstract void loadComments(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction, ResultCallback<List<C>> listener);

	@Override
	void requestPage(int fromIndex, Runnable onLoaded, final Runnable onAction)
	{
		loadComments(fromIndex, PAGE_SIZE, onLoaded, onAction, comments -> showPage(fromIndex, PAGE_SIZE, comments, onLoaded, onAction));
	}

	@Override
	public void refresh()
	{
		loadThread(parentList.getId(parentThread), thread -> {
			if (thread != null)
				onParentThreadUpdated(thread);
		});
	}

	protected void onParentThreadUpdated(final T thread)
	{
		// Ignores updates for other threads, so events for unrelated threads leave the header
		// untouched.
		if (parentList.getId(thread) != parentList.getId(parentThread))
			return;
		parentThread = thread;
		parentList.getRowView(thread, parentView, listContainer.getListView());
	}

	protected void onCommentAdded(C comment)
	{
		if (getThreadId(comment) == parentList.getId(parentThread))
			addItem(comment);
	}

	protected void onCommentCountChanged(int count)
	{
		// The local count is only comparable once every page is loaded. For example, with 20
		// loaded, hasMore false and a server count of 21, the list reloads from page 1.
		if (!hasMore && count != items.size())
			loadFirstPage(null);
	}

	protected void onCommentsChanged(int oldCount, int itemsCount)
	{
		if (oldCount != itemsCount)
			loadFirstPage(null);
	}
}
