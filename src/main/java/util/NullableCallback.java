package util;

import androidx.annotation.Nullable;

/**
 * Receives a result that may be null.
 */
public interface NullableCallback<T>
{
	void result(@Nullable T value);
}
