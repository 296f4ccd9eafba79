// Stand-in for the maker's API library: the callback of a PUT request.
package com.jalladex.studentlifemobileapi.resource.request.edit.put.callback;

import androidx.annotation.Nullable;

public class PutRequestCallBack<T>
{
	/**
	 * The result (null on failure), the HTTP status and the server's error word; by default hands
	 * the result on to the one-argument form.
	 */
	protected void requestResult(@Nullable final T result, final int httpStatus, @Nullable final String error)
	{
		requestResult(result);
	}

	protected void requestResult(@Nullable final T result)
	{
	}

	/**
	 * Called by the API client on the main thread when the request completes.
	 */
	public void onRequestCompleted(@Nullable final T result, final int httpStatus, @Nullable final String error)
	{
		requestResult(result, httpStatus, error);
	}
}
