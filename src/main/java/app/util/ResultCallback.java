package app.util;

import androidx.annotation.Nullable;

public interface ResultCallback<T>
{
	void result(@Nullable T result);

	static <T> void result(@Nullable final ResultCallback<T> callback, @Nullable final T value)
	{
		if (callback != null)
			callback.result(value);
	}
}
