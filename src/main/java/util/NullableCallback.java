/*
 * Single-method callback that receives one value of type T.
 */
package util;

public interface NullableCallback<T>
{
	void result(T value);
}
