package app.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickActionContainer;

public interface StoreSelectionListener<T>
{
	void onRowSelected(@Nullable T selected, @NonNull ClickActionContainer actionsContainer);
}
