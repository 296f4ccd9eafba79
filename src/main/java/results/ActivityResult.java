/*
 * Receiver for one activity result. Its payload carries the returned intent, an optional bitmap
 * and an int for the expected type; both objects may be null.
 */
package results;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public abstract class ActivityResult
{
	public static class Payload
	{
		@Nullable
		public final Intent data;
		@Nullable
		public final Bitmap bitmap;
		public final int    expectedType;

		public Payload(final Intent data, final Bitmap bitmap, int expectedType)
		{
			this.data = data;
			this.bitmap = bitmap;
			this.expectedType = expectedType;
		}
	}

	protected abstract void onResult(Payload payload);
}
