/*
 * Holds four padding values in dp and applies them to a view, converting each one to whole pixels
 * with that view's display density.
 */
package layout;

import android.view.View;

import resources.ResourceUtils;

public class PaddingValues {
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public PaddingValues(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void applyTo(View view) {
		view.setPadding(px(view, left), px(view, top), px(view, right), px(view, bottom));
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, a value of 5 dp becomes 7.5 and then 8 px.
	 */
	private static int px(View view, int dp) {
		return Math.round(ResourceUtils.dpToPx(view.getContext(), dp));
	}
}
