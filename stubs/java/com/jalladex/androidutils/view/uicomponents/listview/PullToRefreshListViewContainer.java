// Stand-in for the maker's Android utility library: a container holding a ListView, with a hook
// for a pull to refresh and one for loading more when the list's end shows.
package com.jalladex.androidutils.view.uicomponents.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class PullToRefreshListViewContainer extends FrameLayout
{
	public interface Listener
	{
		void onRefresh();

		void onLoadMore();
	}

	private final ListView listView;
	@Nullable
	private Listener listener;

	public PullToRefreshListViewContainer(final Context context)
	{
		this(context, null);
	}

	public PullToRefreshListViewContainer(final Context context, @Nullable final AttributeSet attrs)
	{
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(final AbsListView view, final int scrollState)
			{
			}

			@Override
			public void onScroll(final AbsListView view, final int first, final int visible, final int total)
			{
				if (listener != null && total > 0 && first + visible >= total)
					listener.onLoadMore();
			}
		});
	}

	public ListView getListView()
	{
		return listView;
	}

	public void setListener(@Nullable final Listener listener)
	{
		this.listener = listener;
	}

	/**
	 * What a pull does: asks the listener to load the list again.
	 */
	public void pullToRefresh()
	{
		if (listener != null)
			listener.onRefresh();
	}
}
