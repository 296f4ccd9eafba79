// Stand-in for the maker's API library: the callback of a GET request.
package com.jalladex.studentlifemobileapi.resource.request.get.callback;

import androidx.annotation.Nullable;

public abstract class GetRequestCallBack<T>
{
	protected abstract void requestResult(@Nullable T result);

	public void onRequestCompleted(@Nullable final T result, int httpStatus, @Nullable final String error)
	{
		requestResult(result);
	}
}
