// Stand-in for the maker's API library: the callback of a PUT request.
package com.jalladex.studentlifemobileapi.resource.request.edit.put.callback;

import androidx.annotation.Nullable;

public class PutRequestCallBack<T>
{
	protected void requestResult(@Nullable final T result, int httpStatus, @Nullable final String error)
	{
		requestResult(result);
	}

	protected void requestResult(@Nullable final T result)
	{
	}

	public void onRequestCompleted(@Nullable final T result, int httpStatus, @Nullable final String error)
	{
		requestResult(result, httpStatus, error);
	}
}
