/*
 * Callback for a tapped row; it receives the row's item and the click's action container.
 */
package app.selection;

import com.jalladex.androidutils.view.listeners.ClickActionContainer;

public interface StoreSelectionListener<T>
{
	void onRowSelected(T selected, ClickActionContainer actionsContainer);
}
