package app.wall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.radford.rumobile.R;

import app.community.feed.FilterableThreadList;
import app.community.filter.EmptyStateView;

/**
 * One tab of a feed (added to the parent): its list, and the empty state shown over it.
 */
public class FeedItem implements EmptyStateView
{
	final View                           view;
	final PullToRefreshListViewContainer loader;
	FilterableThreadList                 list;
	/**
	 * The list waits for a load since the feed changed.
	 */
	boolean                              stale;

	FeedItem(final LayoutInflater inflater, final ViewGroup parent)
	{
		view = inflater.inflate(R.layout.component_feed_item, parent, false);
		parent.addView(view);
		loader = view.findViewById(R.id.feed_item_list);
	}

	@Override
	public void update(final Activity activity, final boolean visible, final int iconResId, final int messageResId)
	{
		final TextView empty = view.findViewById(R.id.feed_item_empty);
		empty.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible)
		{
			empty.setText(activity.getString(messageResId));
			empty.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		}
	}
}
