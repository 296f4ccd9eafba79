// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ViewWithFlatScaledBackground extends View {
	private int color = Color.TRANSPARENT;

	public ViewWithFlatScaledBackground(Context context) {
		super(context);
	}

	public ViewWithFlatScaledBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAllPaintColors(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(color);
	}
}
