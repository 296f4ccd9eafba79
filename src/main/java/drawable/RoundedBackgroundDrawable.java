/*
 * A rounded-rectangle background made of a fill, a pressed overlay and a stroke, drawn in that
 * order. The colors can be changed at any time, and each change redraws the drawable.
 * onStateChange tracks the pressed state and triggers a redraw only when it flips. The corner
 * radius and stroke width are fixed in pixels at construction.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedBackgroundDrawable extends Drawable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float cornerRadius;
	private final float strokeWidth;

	private int fillColor = Color.TRANSPARENT;
	private int strokeColor = Color.TRANSPARENT;
	private int overlayColor = Color.TRANSPARENT;
	private boolean pressed;

	public RoundedBackgroundDrawable(float cornerRadiusPx, float strokeWidthPx) {
		this.cornerRadius = cornerRadiusPx;
		this.strokeWidth = strokeWidthPx;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		invalidateSelf();
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		invalidateSelf();
	}

	public void setOverlayColor(int overlayColor) {
		this.overlayColor = overlayColor;
		invalidateSelf();
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	@Override
	public void draw(Canvas canvas) {
		rect.set(getBounds());
		// A stroke is centered on its path, so insetting by half the width keeps it inside the
		// bounds. With a 2 px stroke on 100 by 40 bounds, the rect runs from 1 to 99 and 1 to 39.
		rect.inset(strokeWidth / 2, strokeWidth / 2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

		if (pressed) {
			paint.setColor(overlayColor);
			// While pressed, the overlay is drawn at a quarter of its alpha, using integer
			// division; an opaque 255 becomes 63.
			paint.setAlpha(paint.getAlpha() / 4);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}

		// The stroke is drawn last, so it stays on top of both the fill and the overlay.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(strokeColor);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		// Pressed if any entry in the new state set is state_pressed.
		boolean nowPressed = false;
		for (int s : state) {
			nowPressed |= s == android.R.attr.state_pressed;
		}
		// Returning false when nothing changed tells the caller no redraw is needed.
		if (nowPressed == pressed) {
			return false;
		}
		pressed = nowPressed;
		invalidateSelf();
		return true;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Reported as translucent, since the colors and rounded corners can leave pixels
		// see-through.
		return PixelFormat.TRANSLUCENT;
	}
}
