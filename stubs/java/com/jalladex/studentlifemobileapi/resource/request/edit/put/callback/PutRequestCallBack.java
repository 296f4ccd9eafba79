// Stand-in for the maker's API library: the callback of a PUT request.
package com.jalladex.studentlifemobileapi.resource.request.edit.put.callback;

public class PutRequestCallBack<T>
{
	protected void requestResult(final T result, int httpStatus, final String error)
	{
		requestResult(result);
	}

	protected void requestResult(final T result)
	{
	}

	public void onRequestCompleted(final T result, int httpStatus, final String error)
	{
		requestResult(result, httpStatus, error);
	}
}
