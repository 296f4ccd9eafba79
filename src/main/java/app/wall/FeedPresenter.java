package app.wall;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import app.community.feed.BasePostList;
import app.community.feed.FilterableThreadList;
import app.community.filter.ThreadFilter;
import app.feed.BaseCategoryPage;
import app.model.ModelListenerAdapter;

/**
 * A campus wall feed: tabs (all posts, the user's own), each a FeedItem with its own list; a
 * search bar when the lists search, a category filter and a composer. Its query names the tab,
 * the category and the search text.
 */
public class FeedPresenter implements ThreadFilter
{
	private static final int[] TABS = { R.string.feed_tab_all, R.string.feed_tab_mine };

	@NonNull
	protected final AppContext controller;
	@NonNull
	protected final MainView   mainView;
	private final SubPage      page;
	private final View         container;
	private final ViewGroup    tabs;
	private final List<FeedItem> feedItems = new ArrayList<>();
	private int                selected;
	@Nullable
	private SocialPostCategory category;
	private String             searchText = "";
	@Nullable
	private EditText           searchField;
	/**
	 * The categories the lists were built with, and whether the feed has been asked to load.
	 */
	private List<SocialPostCategory> categories;
	private boolean            loadAsked;

	public FeedPresenter(@NonNull final AppContext controller, @NonNull final MainView mainView, @NonNull final SubPage page, @NonNull final View container)
	{
		this.controller = controller;
		this.mainView = mainView;
		this.page = page;
		this.container = container;
		final Context context = container.getContext();
		tabs = container.findViewById(R.id.feed_tabs);
		categories = controller.getModel().getCommunityConfig().getPostCategories();
		for (int index = 0; index < TABS.length; index++)
		{
			final FeedItem item = new FeedItem(mainView.getInflater(), container.findViewById(R.id.page_wall_threads_list));
			item.list = createThreadList(item, item.loader);
			feedItems.add(item);
			final TextView tab = (TextView) mainView.getInflater().inflate(R.layout.component_feed_tab, tabs, false);
			tab.setText(TABS[index]);
			final int tabIndex = index;
			tab.setOnClickListener(view -> selectTab(tabIndex));
			tabs.addView(tab);
		}
		showTab(0);
		if (feedItems.get(0).list.isSearchable())
		{
			final View search = UIBlocksContainer.createUIBlock(context, new UIBSearchHeaderHome.Params(context).setSearchListener(text -> {
				searchText = text.trim();
				refreshAll();
			})).getInflatedView();
			searchField = search.findViewById(R.id.component_ui_block_search_header_home_edit_text);
			((ViewGroup) container.findViewById(R.id.feed_search)).addView(search);
		}
		Composer.bind(container.findViewById(R.id.feed_composer), isComposerVisible(), text -> controller.getApiClient().createCampusWallThread(category == null ? 0 : category.id, text, thread -> refresh(null)));
		final View filter = container.findViewById(R.id.feed_category_filter);
		filter.setVisibility(isCategoryFilterVisible() ? View.VISIBLE : View.GONE);
		filter.setOnClickListener(view -> chooseCategory(context));
		showCategory();
		page.addModelListener(new ModelListenerAdapter()
		{
			@Override
			public void onModelChanged()
			{
				if (loadAsked && categories != controller.getModel().getCommunityConfig().getPostCategories())
					refreshAll();
			}

			@Override
			public void onCampusWallThreadUpdated(@NonNull final CampusWallThread item)
			{
				for (final FeedItem feedItem : feedItems)
					feedItem.list.updateItem(item);
			}
		});
	}

	/**
	 * The list of a tab: by default one that filters by this feed's query.
	 */
	protected FilterableThreadList createThreadList(final FeedItem feedItem, final PullToRefreshListViewContainer loader)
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
		return true;
	}

	@Nullable
	@Override
	public String getQuery()
	{
		final String query = ((selected == 1 ? "mine " : "") + (category == null ? "" : "category:" + category.id + " ") + searchText).trim();
		return query.isEmpty() ? null : query;
	}

	private void showTab(final int index)
	{
		selected = index;
		for (int tab = 0; tab < feedItems.size(); tab++)
		{
			feedItems.get(tab).view.setVisibility(tab == index ? View.VISIBLE : View.GONE);
			tabs.getChildAt(tab).setSelected(tab == index);
		}
	}

	/**
	 * Shows the tab, loading its list when the feed changed since it last loaded.
	 */
	public void selectTab(final int index)
	{
		showTab(index);
		if (feedItems.get(index).stale)
			refresh(null);
	}

	/**
	 * Loads the shown tab's list again; onDone runs once its first page is in.
	 */
	public void refresh(@Nullable final Runnable onDone)
	{
		final FeedItem item = feedItems.get(selected);
		item.stale = false;
		item.list.setSearchText(searchText);
		item.list.loadFirstPage(onDone);
	}

	/**
	 * Every list loads again: the shown one now, the others once shown. The lists are built again
	 * when the model's categories changed, as they keep those they were built with.
	 */
	public void refreshAll()
	{
		final boolean rebuild = categories != controller.getModel().getCommunityConfig().getPostCategories();
		categories = controller.getModel().getCommunityConfig().getPostCategories();
		loadAsked = true;
		for (final FeedItem item : feedItems)
		{
			if (rebuild)
				item.list = createThreadList(item, item.loader);
			item.stale = true;
		}
		refresh(null);
	}

	public void setCategory(@Nullable final SocialPostCategory category)
	{
		this.category = category;
		showCategory();
		refreshAll();
	}

	/**
	 * Back goes to the first tab, then clears the search; false when there was nothing to undo.
	 */
	public boolean handleBackButton()
	{
		if (selected != 0)
			selectTab(0);
		else if (!searchText.isEmpty())
			searchField.setText("");
		else
			return false;
		return true;
	}

	private void showCategory()
	{
		BasePostList.showImage(container.findViewById(R.id.feed_category_filter_icon), BaseCategoryPage.getCategoryIcon(category));
		((TextView) container.findViewById(R.id.feed_category_filter_name)).setText(category == null ? container.getContext().getString(R.string.feed_all_categories) : category.name);
		final Integer limit = BaseCategoryPage.resolvePostCharLimit(controller, category == null ? null : category.id);
		((EditText) container.findViewById(R.id.composer_text)).setFilters(limit == null ? new InputFilter[0] : new InputFilter[] { new InputFilter.LengthFilter(limit) });
	}

	private void chooseCategory(final Context context)
	{
		final List<SocialPostCategory> choices = new ArrayList<>(controller.getModel().getCommunityConfig().getPostCategories());
		final List<String> names = new ArrayList<>();
		for (final SocialPostCategory choice : choices)
			names.add(choice.name);
		choices.add(0, null);
		names.add(0, context.getString(R.string.feed_all_categories));
		new AlertDialog.Builder(context).setItems(names.toArray(new String[0]), (dialog, which) -> setCategory(choices.get(which))).show();
	}
}
