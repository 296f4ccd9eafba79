/*
 * Contract for showing or hiding an empty-state view with an icon and message.
 */
package app.community.filter;

import android.app.Activity;

public interface EmptyStateView
{
	void update(Activity activity, boolean visible, int iconResId, int messageResId);
}
