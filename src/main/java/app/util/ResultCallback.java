/*
 * Single-result callback; the static helper skips the call when the callback is null.
 */
package app.util;

public interface ResultCallback<T>
{
	void result(T result);

	static <T> void result(final ResultCallback<T> callback, final T value)
	{
		if (callback != null)
			callback.result(value);
	}
}
