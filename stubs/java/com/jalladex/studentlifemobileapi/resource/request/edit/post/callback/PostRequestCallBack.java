// Stand-in for the maker's API library: the callback of a POST request.
package com.jalladex.studentlifemobileapi.resource.request.edit.post.callback;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

public abstract class PostRequestCallBack<T>
{
	private final CountDownLatch completion = new CountDownLatch(1);

	protected abstract void requestResult(@Nullable T result, int httpStatus, @Nullable String errorOrBody);

	public void onRequestCompleted(@Nullable final T result, int httpStatus, @Nullable final String error)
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
