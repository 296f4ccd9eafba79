/*
 * Shows a paged list of items, with an optional search bar; subclasses fetch the items through
 * loadItems and describe each row through the item getters. Loading starts when the view is added.
 * It continues when the adapter renders the last row while more items remain, and it restarts from
 * page zero on each search. A request counter lets only the newest callback change the adapter,
 * and the killed flag drops results that arrive after the page closes. Row taps go to the
 * StoreSelectionListener, which must be set before a row is tapped.
 */
package app.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.AnalyticsOnClickListener;
import com.jalladex.androidutils.view.listeners.ClickActionContainer;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.uicomponents.uiblock.UIBImageRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBSearchHeader56dp;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;
import com.radford.rumobile.R;

import app.analytics.AnalyticsClick;
import app.loading.StoreResultCallback;
import app.resources.ImageSources;
import app.selection.StoreSelectionListener;

public abstract class SelectionPage<T> extends SubPage
{
	private static final int ITEMS_PER_PAGE = 20;

	protected boolean killed;

	private ArrayAdapter<T> adapter;
	private ListView        listView;
	@Nullable
	private UIBSearchHeader56dp       searchBar;
	private StoreSelectionListener<T> selectionListener;
	private String  searchText = "";
	private int     nextPage;
	private boolean hasMore;
	private boolean loading;
	private int     loads;

	protected SelectionPage(final MainView mainView)
	{
		super(mainView);
	}

	protected abstract void loadItems(int pageNumber, int numberItemsPerPage, String searchText, StoreResultCallback<T> callback);

	protected abstract boolean hasSearchBar();

	protected abstract String getItemDescription(T rowItem);

	protected abstract int getItemId(T rowItem);

	protected abstract ImageSources.ImageSource getItemImage(T rowItem);

	protected abstract String getItemTitle(T rowItem);

	@Override
	protected int getLayoutID()
	{
		return R.layout.page_selection;
	}

	@Override
	public void initComponents(View container)
	{
		adapter = new ArrayAdapter<T>(controller.getMainActivity(), 0)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Rendering the last row fetches the next page; the loading check stops repeated
				// getView calls for that row from starting duplicate requests while one is in
				// flight.
				if (position == getCount() - 1 && hasMore && !loading)
					loadPage(nextPage);
				T item = getItem(position);
				return UIBlocksContainer.createUIBlock(controller.getMainActivity(), (UIBImageRowItem.Params) new UIBImageRowItem.Params(controller.getMainActivity())
					.setImage(getItemImage(item))
					.setTitle(getItemTitle(item))
					.setDescription(getItemDescription(item))
					.setOnClickListener(new AnalyticsOnClickListener(AnalyticsClick.ROW_SELECTION)
					{
						@Override
						public void onClickImpl(View view, final ClickActionContainer actionsContainer)
						{
							selectionListener.onRowSelected(item, actionsContainer);
						}
					}))
					.getInflatedView();
			}
		};
		listView = container.findViewById(R.id.selection_page_list);
		listView.setAdapter(adapter);
		if (hasSearchBar())
		{
			UIBSearchHeader56dp.Params params = new UIBSearchHeader56dp.Params(controller.getMainActivity()).setSearchListener(text -> {
				searchText = text;
				// A new search restarts at page zero, so its results replace the current rows
				// instead of being appended.
				loadPage(0);
			});
			searchBar = UIBlocksContainer.createUIBlock(controller.getMainActivity(), params);
			((ViewGroup) container).addView(searchBar.getInflatedView(), 0);
		}
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		// The first page is requested here, once the page view is attached.
		loadPage(0);
	}

	public void addHeaderView(final View view)
	{
		listView.addHeaderView(view);
	}

	public void setSelectionListener(final StoreSelectionListener<T> selectionListener)
	{
		this.selectionListener = selectionListener;
	}

	@Override
	public void onClosed()
	{
		// The flag is set before the superclass close, so any load callback that arrives later
		// returns without touching the adapter.
		killed = true;
		super.onClosed();
	}

	private void loadPage(int pageNumber)
	{
		// Each request takes a new sequence number: two quick searches give loads 1 and 2, and
		// when load 1 answers late its number no longer matches loads, so its result is dropped.
		int load = ++loads;
		showLoading(true);
		loadItems(pageNumber, ITEMS_PER_PAGE, searchText, new StoreResultCallback<T>()
		{
			@Override
			public void onItemsLoaded(final ResourcesListResource<T> result)
			{
				// Stale or post-close results return early and leave the loading state to the
				// newer request.
				if (killed || load != loads)
					return;
				showLoading(false);
				// Page zero replaces the rows; later pages append to them.
				if (pageNumber == 0)
					adapter.clear();
				if (result != null)
					adapter.addAll(result.resourcesList);
				nextPage = pageNumber + 1;
				// A null result ends paging. Otherwise more pages remain while the adapter holds
				// fewer rows than total_count, e.g. 40 loaded of 45 keeps hasMore true.
				hasMore = result != null && adapter.getCount() < result.total_count;
			}
		});
	}

	private void showLoading(boolean visible)
	{
		// The flag also gates auto-paging in getView, so it is kept even when there is no search
		// bar to show progress.
		loading = visible;
		if (searchBar != null)
			searchBar.setProgressVisible(visible);
	}
}
