/*
 * Looks up the app's theme color resource through ResourceUtils, which resolves it with the
 * context's current theme.
 */
package theme;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.radford.rumobile.R;

import resources.ResourceUtils;

public final class ThemeHelper {
	private ThemeHelper() {
	}

	@ColorInt
	public static int getThemeColor(Context context) {
		return ResourceUtils.getColor(context, R.color.theme_color);
	}
}
