package app.util;

import androidx.annotation.Nullable;

import util.StringUtils;

public final class TextHelper
{
	private TextHelper()
	{
	}

	public static boolean isEmpty(@Nullable final String text)
	{
		return StringUtils.isEmpty(text);
	}
}
