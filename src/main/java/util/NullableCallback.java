package util;

import androidx.annotation.Nullable;

public interface NullableCallback<T>
{
	void result(@Nullable T value);
}
