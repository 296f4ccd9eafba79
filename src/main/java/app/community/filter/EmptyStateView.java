package app.community.filter;

import android.app.Activity;

/**
 * Shows (with an icon and a message) or hides what stands in for an empty list.
 */
public interface EmptyStateView
{
	void update(Activity activity, boolean visible, int iconResId, int messageResId);
}
