// Stand-in for the maker's API library: the callback of a GET request.
package com.jalladex.studentlifemobileapi.resource.request.get.callback;

public abstract class GetRequestCallBack<T>
{
	protected abstract void requestResult(T result);

	public void onRequestCompleted(final T result, int httpStatus, final String error)
	{
		requestResult(result);
	}
}
