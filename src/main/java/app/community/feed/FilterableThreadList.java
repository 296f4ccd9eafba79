/*
 * Loads pages of campus wall threads using a ThreadFilter's query and optional search text, and
 * shows or hides an empty-state view based on the first page. setSearchText stores the text, which
 * every later loadThreads call sends. isSearchEnabled is false unless a subclass overrides it.
 * refresh here only hides the empty-state view.
 */
package app.community.feed;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;

import app.community.filter.EmptyStateView;
import app.community.filter.ThreadFilter;
import app.util.TextHelper;

public abstract class FilterableThreadList extends CampusWallThreadList {

    private final ThreadFilter threadFilter;
    private final EmptyStateView emptyStateView;

    /**
     * Starts as null and is sent unchanged with each request until setSearchText changes it.
     */
    private String searchText = null;

    public FilterableThreadList(MainView mainView, BasePage page, ThreadFilter threadFilter, PullToRefreshListViewContainer currentListView, EmptyStateView emptyStateView,
                              Integer emptyListIconResourceId) {
        super(mainView, page, currentListView, emptyListIconResourceId);
        this.threadFilter = threadFilter;
        this.emptyStateView = emptyStateView;
    }

    protected String getSearchText() {
        return searchText;
    }

    /**
     * Overrides refresh without calling super: it only hides the empty-state view, passing false
     * and -1 for both resource ids.
     */
    @Override
    public void refresh() {
        emptyStateView.update(controller.getMainActivity(), false, -1, -1);
    }

    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected void loadThreads(final int fromIndex, final int maxCount, final Runnable onLoaded, final Runnable onAction) {
        // The query is captured before the request, so the empty-state message below reflects the
        // filter this page was fetched with.
        final String query = threadFilter.getQuery();
        controller.getApiClient().getCampusWallThreads(fromIndex, maxCount, searchText, query, isSearchEnabled(), new GetRequestCallBack<ResourcesListResource<CampusWallThread>>() {
            @Override
            protected void requestResult(final ResourcesListResource<CampusWallThread> resource) {
                // The page is handed to the base class before the empty state is updated, whatever
                // the result.
                onPageLoaded(fromIndex, maxCount, onLoaded, onAction, resource);

                // Only the first page, index 1, decides the empty state. Later pages never show or
                // hide it.
                if (fromIndex == 1) {
                    // The view update is posted to the UI thread because the request callback can
                    // run elsewhere.
                    controller.getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null resource hides the empty state rather than showing it. Only a
                            // non-null resource with an empty list counts as empty.
                            if (resource == null || !resource.resourcesList.isEmpty()) {
                                emptyStateView.update(controller.getMainActivity(), false, -1, -1);
                            } else {
                                // The message depends on the filter query, not on searchText: a
                                // non-empty query gives no_search_results, and an empty or null
                                // one gives no_posts.
                                final int errorMessage = !TextHelper.isEmpty(query) ? R.string.no_search_results : R.string.no_posts;
                                emptyStateView.update(controller.getMainActivity(), true, R.drawable.ic_posts_empty, errorMessage);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The new text takes effect only on the next loadThreads call. Nothing is reloaded here.
     */
    public void setSearchText(String text) {
        searchText = text;
    }
}
