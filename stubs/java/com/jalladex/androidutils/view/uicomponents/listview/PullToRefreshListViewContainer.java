// Stand-in for the maker's Android utility library: a container holding a ListView, with a hook
// for loading more when the list's end shows.
package com.jalladex.androidutils.view.uicomponents.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class PullToRefreshListViewContainer extends FrameLayout
{
	private final ListView listView;
	@Nullable
	private Runnable onLoadMore;

	public PullToRefreshListViewContainer(Context context)
	{
		this(context, null);
	}

	public PullToRefreshListViewContainer(Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				if (onLoadMore != null && total > 0 && first + visible >= total)
					onLoadMore.run();
			}
		});
	}

	public ListView getListView()
	{
		return listView;
	}

	public void setOnLoadMore(final Runnable onLoadMore)
	{
		this.onLoadMore = onLoadMore;
	}
}
