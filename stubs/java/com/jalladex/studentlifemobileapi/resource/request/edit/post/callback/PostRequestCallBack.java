// Stand-in for the maker's API library: the callback of a POST request.
package com.jalladex.studentlifemobileapi.resource.request.edit.post.callback;

import java.util.concurrent.CountDownLatch;

public abstract class PostRequestCallBack<T>
{
	private final CountDownLatch completion = new CountDownLatch(1);

	protected abstract void requestResult(T result, int httpStatus, String errorOrBody);

	public void onRequestCompleted(final T result, int httpStatus, final String error)
	{
		try
		{
			requestResult(result, httpStatus, error);
		} finally
		{
			completion.countDown();
		}
	}

	public void waitForRequestCompletion()
	{
		try
		{
			completion.await();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
