package app.util;

import androidx.annotation.Nullable;

/**
 * Receives one result, null on failure.
 */
public interface ResultCallback<T>
{
	void result(@Nullable T result);

	/**
	 * Hands the value to the callback when there is one.
	 */
	static <T> void result(@Nullable final ResultCallback<T> callback, @Nullable final T value)
	{
		if (callback != null)
			callback.result(value);
	}
}
