/*
 * Narrows BasePostList to top-level threads. Page requests go to the subclass's loadThreads, and
 * loaded results return through onPageLoaded into showPage. After any row action, the acted-on
 * item is reloaded by id. onItemLoaded then replaces it, or removes it when the reload returns
 * null. Thread lists pass a failure message id of 0, so a failed first page shows no footer text.
 */
package app.community.feed;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.UseAsMemberInfo;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import java.util.List;

import app.channels.ChannelPermissions;
import app.common.Pair;

public abstract class BaseThreadList<T> extends BasePostList<T>
{
	protected BaseThreadList(MainView mainView, BasePage page, PullToRefreshListViewContainer currentListView, final Integer emptyListIconResourceId)
	{
		super(mainView, page, currentListView, emptyListIconResourceId, R.string.no_posts, 0);
	}

	/**
	 * Receives onLoaded and onAction so they can be passed on to onPageLoaded when the request
	 * answers.
	 */
	protected abstract void loadThreads(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction);

	protected abstract void loadItem(int id, T postInfo);

	protected boolean isSearchEnabled()
	{
		return false;
	}

	/**
	 * Final wrapper so callers always get the subclass's isSearchEnabled answer.
	 */
	public final boolean isSearchable()
	{
		return isSearchEnabled();
	}

	@Override
	void requestPage(int fromIndex, Runnable onLoaded, final Runnable onAction)
	{
		loadThreads(fromIndex, PAGE_SIZE, onLoaded, onAction);
	}

	protected void onPageLoaded(int fromIndex, int maxCount, Runnable onLoaded, Runnable onAction, final ResourcesListResource<T> resource)
	{
		// A null resource is passed on as a null page, which showPage treats as a failed load.
		showPage(fromIndex, maxCount, resource == null ? null : resource.resourcesList, onLoaded, onAction);
	}

	protected void onItemLoaded(int id, final T loaded)
	{
		// A null reload is treated as the post being gone, and it is removed from the list.
		if (loaded == null)
			removeItem(id);
		else
			updateItem(loaded);
	}

	@Override
	protected void afterAction(T postInfo)
	{
		loadItem(getId(postInfo), postInfo);
	}

	/**
	 * By default ignores the post and returns the app-wide acting member and channels.
	 */
	protected Pair<UseAsMemberInfo, List<Channel>> getPermissionContext(T postInfo)
	{
		return ChannelPermissions.getActingMember(controller);
	}
}
