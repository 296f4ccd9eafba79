/*
 * Returns the header background color resource as a color int, resolved through AppUtils.getColor.
 */
package theme;

import android.content.Context;

import com.radford.rumobile.R;

import apputils.AppUtils;

public final class ThemeUtils
{
	private ThemeUtils()
	{
	}

	public static int getHeaderColor(Context context)
	{
		return AppUtils.getColor(context, R.color.header_background_color);
	}
}
