package imaging;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.jalladex.view.CropController;

/**
 * Holds a crop controller and the source bitmap. Results are delivered through the final ready
 * method, which hands them to the subclass's onBitmapReady hook.
 */
public abstract class BitmapConsumer
{
	@NonNull
	final CropController cropController;
	@NonNull
	public final Bitmap bitmap;

	public BitmapConsumer(final CropController cropController, final Bitmap bitmap)
	{
		this.cropController = cropController;
		this.bitmap = bitmap;
	}

	protected abstract void onBitmapReady(Bitmap bitmap);

	public final void ready(Bitmap result)
	{
		onBitmapReady(result);
	}
}
