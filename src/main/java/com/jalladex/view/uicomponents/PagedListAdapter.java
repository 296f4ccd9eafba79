/*
 * Feeds a pull-to-refresh list in pages of 20. refresh loads from offset 0 and replaces the rows,
 * and reaching the end loads the next page from the current row count while rows remain. Each item
 * becomes a UI block view keyed by getItemKey, and the whole row list is pushed to the list view
 * after every page. Row clicks go to the optional item click listener along with the row's params.
 */
package com.jalladex.view.uicomponents;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickTracker;
import com.jalladex.androidutils.view.uicomponents.recyclerview.REPullRecyclerView;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.view.uicomponents.uiblock.AbstractUIBParams;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import adapter.ItemClickListener;
import analytics.OnClick;
import paging.PageResultCallback;

public abstract class PagedListAdapter<T> implements REPullRecyclerView.Adapter
{
	static final int PAGE_SIZE = 20;

	@NonNull
	private final Activity           activity;
	@NonNull
	private final REPullRecyclerView listView;

	/**
	 * Insertion-ordered, so rows keep the order in which they were loaded. A repeated key replaces
	 * that row's view but keeps its position.
	 */
	private final Map<Integer, View> rows = new LinkedHashMap<>();
	private int     totalCount;
	private boolean loading;
	@Nullable
	private ItemClickListener<AbstractUIBParams> itemClickListener;

	public PagedListAdapter(final Activity activity, final REPullRecyclerView listView)
	{
		this.activity = activity;
		this.listView = listView;
	}

	protected abstract void loadPage(int from, int count, PageResultCallback<T> resultCallback);

	protected abstract int getItemKey(T item);

	@NonNull
	protected abstract AbstractUIBParams createItemParams(T item);

	public void setOnItemClickListener(final ItemClickListener<AbstractUIBParams> listener)
	{
		itemClickListener = listener;
	}

	public void refresh()
	{
		load(0);
	}

	@Override
	public void onEndReached()
	{
		// For example, with a total_count of 45, the first page gives 20 rows and triggers
		// load(20), the next gives 40 and triggers load(40), and at 45 nothing more is loaded. The
		// loading flag blocks a second request while one is pending.
		if (!loading && rows.size() < totalCount)
			load(rows.size());
	}

	private void load(int from)
	{
		loading = true;
		loadPage(from, PAGE_SIZE, new PageResultCallback<T>()
		{
			@Override
			public void onPageLoaded(final ResourcesListResource<T> page)
			{
				loading = false;
				// A null page clears the loading flag but leaves the rows as they were.
				if (page == null)
					return;
				if (from == 0)
					rows.clear();
				for (final T item : page.resourcesList)
					rows.put(getItemKey(item), createRow(item));
				totalCount = page.total_count;
				listView.setRows(new ArrayList<>(rows.values()));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private View createRow(final T item)
	{
		AbstractUIBParams params = createItemParams(item);
		// Attaching the item lets click handlers recover it through getAssociatedObject.
		params.setAssociatedObject(item);
		params.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (itemClickListener != null)
					itemClickListener.onItemClick(params, new ClickTracker(OnClick.ROW_SELECTION.name()));
			}
		});
		return UIBlocksContainer.createUIBlock(activity, params).getInflatedView();
	}
}
