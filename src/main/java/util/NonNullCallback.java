package util;

import androidx.annotation.NonNull;

public interface NonNullCallback<T>
{
	void result(@NonNull T value);
}
