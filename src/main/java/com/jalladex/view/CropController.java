/*
 * Crops the consumer's bitmap to its largest centered square. For example, a 400x300 source gives
 * a side of 300 at x offset 50 and y offset 0.
 */
package com.jalladex.view;

import android.graphics.Bitmap;

import imaging.BitmapConsumer;

public class CropController
{
	public void crop(final BitmapConsumer consumer)
	{
		Bitmap source = consumer.bitmap;
		int side = Math.min(source.getWidth(), source.getHeight());
		consumer.ready(Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side));
	}
}
