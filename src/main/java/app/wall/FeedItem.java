/*
 * Pairs the feed's pull-to-refresh list with its empty-state text view, showing or hiding that
 * text with a message and top icon as the thread list reports.
 */
package app.wall;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.radford.rumobile.R;

import app.community.feed.FilterableThreadList;
import app.community.filter.EmptyStateView;

public class FeedItem implements EmptyStateView
{
	final PullToRefreshListViewContainer loader;
	private final TextView               empty;
	/**
	 * The constructor leaves this unset; FeedPresenter assigns it.
	 */
	FilterableThreadList                 list;

	FeedItem(View container)
	{
		loader = container.findViewById(R.id.page_wall_threads_list);
		empty = container.findViewById(R.id.feed_item_empty);
	}

	@Override
	public void update(Activity activity, boolean visible, int iconResId, int messageResId)
	{
		empty.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible)
		{
			empty.setText(messageResId);
			// The icon goes above the text; 0 on the other sides means no drawable.
			empty.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		}
	}
}
