// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.view.View;

public abstract class ViewSizeObserver {
	public ViewSizeObserver(View view) {
		view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
				viewSizeChanged(right - left, bottom - top);
			}
		});
	}

	protected abstract void viewSizeChanged(int width, int height);
}
