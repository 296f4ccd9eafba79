/*
 * Resource helpers for color lookup and dp-to-pixel conversion. They also apply two-state tints to
 * RECheckBox and RERadioButton through one shared CompoundButton method.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.jalladex.androidutils.view.uicomponents.RECheckBox;
import com.jalladex.androidutils.view.uicomponents.RERadioButton;

public final class ResourceUtils {
	private ResourceUtils() {
	}

	@ColorInt
	public static int getColor(Context context, @ColorRes int colorRes) {
		return context.getColor(colorRes);
	}

	/**
	 * Multiplies by the display density without rounding: 16 dp at density 2.0 gives 32.0.
	 */
	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static void setCheckboxTint(RECheckBox checkbox, @ColorInt int checkedColor, @ColorInt int uncheckedColor) {
		setButtonTint(checkbox, checkedColor, uncheckedColor);
	}

	public static void setRadioButtonTint(RERadioButton radioButton, @ColorInt int checkedColor, @ColorInt int uncheckedColor) {
		setButtonTint(radioButton, checkedColor, uncheckedColor);
	}

	/**
	 * ColorStateList uses the first state set that matches. The empty set matches every state, so
	 * it must stay last or checked buttons would get the unchecked color.
	 */
	private static void setButtonTint(CompoundButton button, int checkedColor, int uncheckedColor) {
		button.setButtonTintList(new ColorStateList(
				new int[][] {{android.R.attr.state_checked}, {}},
				new int[] {checkedColor, uncheckedColor}));
	}
}
