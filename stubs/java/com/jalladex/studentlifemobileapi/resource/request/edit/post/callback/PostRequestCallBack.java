// Stand-in for the maker's API library: the callback of a POST request.
package com.jalladex.studentlifemobileapi.resource.request.edit.post.callback;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

public abstract class PostRequestCallBack<T>
{
	private final CountDownLatch completion = new CountDownLatch(1);

	/**
	 * The result (null on failure), the HTTP status and the server's error word or body.
	 */
	protected abstract void requestResult(@Nullable T result, int httpStatus, @Nullable String errorOrBody);

	/**
	 * Called by the API client on the main thread when the request completes.
	 */
	public void onRequestCompleted(@Nullable final T result, final int httpStatus, @Nullable final String error)
	{
		try
		{
			requestResult(result, httpStatus, error);
		} finally
		{
			completion.countDown();
		}
	}

	/**
	 * Blocks the calling (background) thread until the result has been delivered.
	 */
	public void waitForRequestCompletion()
	{
		try
		{
			completion.await();
		} catch (final InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
