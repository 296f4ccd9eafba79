package util;

import androidx.annotation.NonNull;

/**
 * Receives a result that is never null.
 */
public interface NonNullCallback<T>
{
	void result(@NonNull T value);
}
