/*
 * Receives a clicked list item together with its click tracker.
 */
package adapter;

import com.jalladex.androidutils.view.listeners.ClickTracker;

public interface ItemClickListener<T>
{
	void onItemClick(T params, ClickTracker clickTracker);
}
