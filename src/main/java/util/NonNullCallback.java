/*
 * Single-method callback that hands one result of type T to the caller.
 */
package util;

public interface NonNullCallback<T>
{
	void result(T value);
}
