// Stand-in for the maker's API library: the callback of a GET request.
package com.jalladex.studentlifemobileapi.resource.request.get.callback;

import androidx.annotation.Nullable;

public abstract class GetRequestCallBack<T>
{
	/**
	 * The result, or null when the request failed.
	 */
	protected abstract void requestResult(@Nullable T result);

	/**
	 * Called by the API client on the main thread when the request completes.
	 */
	public void onRequestCompleted(@Nullable final T result, final int httpStatus, @Nullable final String error)
	{
		requestResult(result);
	}
}
