package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickTracker;

public interface ItemClickListener<T>
{
	void onItemClick(@Nullable T params, @NonNull ClickTracker clickTracker);
}
