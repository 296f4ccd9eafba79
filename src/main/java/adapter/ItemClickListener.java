package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickTracker;

/**
 * Hears a tap on a list row; the row's params carry the item it shows.
 */
public interface ItemClickListener<T>
{
	void onItemClick(@Nullable T params, @NonNull ClickTracker clickTracker);
}
