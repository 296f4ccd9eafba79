/*
 * Runs the campus wall feed. It builds a FilterableThreadList over the page's list view, adds a
 * search header when that list is searchable, binds the composer to create threads in the current
 * category, and listens to model changes. The query it gives the list joins the selected category
 * and the search text. The cached category list is compared with the model's by reference, and the
 * thread list is rebuilt when refreshAll finds a different list object. Subclasses can override
 * list creation and the composer and category-filter switches.
 */
package app.wall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.UIBSearchHeaderHome;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;
import com.radford.rumobile.R;

import java.util.List;

import app.AppContext;
import app.community.feed.FilterableThreadList;
import app.community.filter.ThreadFilter;
import app.model.ModelListenerAdapter;

public class FeedPresenter implements ThreadFilter
{
	@NonNull
	private final AppContext controller;
	@NonNull
	private final MainView   mainView;
	private final SubPage    page;
	private final FeedItem   feedItem;
	@Nullable
	private SocialPostCategory category;
	private String           searchText = "";
	private List<SocialPostCategory> categories;
	private boolean          loadAsked;

	public FeedPresenter(final AppContext controller, final MainView mainView, final SubPage page, final View container)
	{
		this.controller = controller;
		this.mainView = mainView;
		this.page = page;
		Context context = container.getContext();
		// The list object is kept so that a new one from the community config can be detected by
		// identity.
		categories = controller.getModel().getCommunityConfig().getPostCategories();
		feedItem = new FeedItem(container);
		// FeedItem must exist first, because the list is built with it as its empty-state view.
		feedItem.list = createThreadList(feedItem, feedItem.loader);
		if (feedItem.list.isSearchable())
			((ViewGroup) container.findViewById(R.id.feed_search)).addView(UIBlocksContainer.createUIBlock(context, new UIBSearchHeaderHome.Params(context).setSearchListener(text -> {
				// Search text is trimmed, and the feed reloads from its first page.
				searchText = text.trim();
				refresh(null);
			})).getInflatedView());
		// New threads go to the selected category, or to 0 when none is chosen; the feed reloads
		// when the create call answers.
		Composer.bind(container.findViewById(R.id.feed_composer), isComposerVisible(), text -> controller.getApiClient().createCampusWallThread(category == null ? 0 : category.id, text, thread -> refresh(null)));
		page.addModelListener(new ModelListenerAdapter()
		{
			@Override
			public void onModelChanged()
			{
				// A rebuild happens only after refreshAll has run once, so a config change before
				// the first load does not start loading.
				if (loadAsked && categories != controller.getModel().getCommunityConfig().getPostCategories())
					refreshAll();
			}

			@Override
			public void onCampusWallThreadUpdated(final CampusWallThread item)
			{
				// Updated threads are patched into the current list without a reload.
				feedItem.list.updateItem(item);
			}
		});
	}

	protected FilterableThreadList createThreadList(FeedItem feedItem, PullToRefreshListViewContainer loader)
	{
		return new FilterableThreadList(mainView, page, this, loader, feedItem, null)
		{
		};
	}

	protected boolean isComposerVisible()
	{
		return true;
	}

	protected boolean isCategoryFilterVisible()
	{
		return false;
	}

	@Nullable
	@Override
	public String getQuery()
	{
		// For example, category 7 and search "exam" give "category:7 exam"; no category and an
		// empty search give an empty string, which is returned as null.
		String query = ((category == null ? "" : "category:" + category.id + " ") + searchText).trim();
		return query.isEmpty() ? null : query;
	}

	public void selectTab(int index)
	{
	}

	public void refresh(final Runnable onDone)
	{
		feedItem.list.setSearchText(searchText);
		feedItem.list.loadFirstPage(onDone);
	}

	public void refreshAll()
	{
		loadAsked = true;
		// A different list object means the categories changed, so the thread list is recreated
		// before loading.
		if (categories != controller.getModel().getCommunityConfig().getPostCategories())
		{
			categories = controller.getModel().getCommunityConfig().getPostCategories();
			feedItem.list = createThreadList(feedItem, feedItem.loader);
		}
		refresh(null);
	}

	public void setCategory(final SocialPostCategory category)
	{
		this.category = category;
		// Changing the category reloads the feed with the new query.
		refreshAll();
	}

	public boolean handleBackButton()
	{
		return false;
	}
}
