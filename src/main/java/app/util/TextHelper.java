/*
 * Forwards to StringUtils.isEmpty so callers in the app package share one emptiness check.
 */
package app.util;

import util.StringUtils;

public final class TextHelper
{
	private TextHelper()
	{
	}

	public static boolean isEmpty(final String text)
	{
		return StringUtils.isEmpty(text);
	}
}
