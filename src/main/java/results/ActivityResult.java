package results;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Waits for the picture that the activity was asked for.
 */
public abstract class ActivityResult
{
	/**
	 * What came back: the result intent, the decoded (and maybe cropped) picture, and the picture
	 * type that was asked for.
	 */
	public static class Payload
	{
		@Nullable
		public final Intent data;
		@Nullable
		public final Bitmap bitmap;
		public final int    expectedType;

		public Payload(@Nullable final Intent data, @Nullable final Bitmap bitmap, final int expectedType)
		{
			this.data = data;
			this.bitmap = bitmap;
			this.expectedType = expectedType;
		}
	}

	protected abstract void onResult(@Nullable Payload payload);
}
