/*
 * Pairs waiting result receivers with incoming payloads and hands a payload to the oldest receiver
 * only while resumed. enqueue, dispatch and setResumed each retry delivery, so the three calls may
 * arrive in any order.
 */
package results;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public class ResultDispatcher
{
	private final ArrayDeque<ActivityResult> queue = new ArrayDeque<>();

	/**
	 * Only one payload is held, so a second dispatch before delivery replaces the first.
	 */
	@Nullable
	private ActivityResult.Payload pending;

	private boolean resumed = false;

	public void enqueue(ActivityResult result)
	{
		queue.add(result);
		deliver();
	}

	public void dispatch(ActivityResult.Payload payload)
	{
		pending = payload;
		deliver();
	}

	public void setResumed(boolean resumed)
	{
		this.resumed = resumed;
		deliver();
	}

	public void dispatchImmediately(ActivityResult result)
	{
		queue.remove(result);
		// pending may be null here, so the receiver can get a null payload.
		ActivityResult.Payload payload = pending;
		pending = null;
		result.onResult(payload);
	}

	private void deliver()
	{
		// At most one delivery happens per call.
		if (!resumed || pending == null || queue.isEmpty())
			return;

		ActivityResult.Payload payload = pending;
		pending = null;
		queue.poll().onResult(payload);
	}
}
