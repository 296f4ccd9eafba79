/*
 * String and small I/O helpers: null-tolerant emptiness, email and equality checks, a quiet close
 * and wait, and a thumbnail address built from a video link.
 */
package util;

import android.util.Patterns;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Objects;

public final class StringUtils
{
	/**
	 * Group 1 is the video id found after watch?v=, after &v= following earlier query parameters,
	 * after embed/, or after the short youtu.be host. The id ends at the first character that is
	 * not a letter, digit, underscore or hyphen.
	 */
	private static final Pattern YOUTUBE_VIDEO_ID = Pattern.compile("(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([\\w-]+)");

	private StringUtils()
	{
	}

	public static boolean isEmpty(final String value)
	{
		return value == null || value.isEmpty();
	}

	public static boolean isNullOrEmpty(final String value)
	{
		return isEmpty(value);
	}

	public static boolean isValidEmail(final String value)
	{
		return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
	}

	public static boolean isEqual(final Object first, final Object second)
	{
		return Objects.equals(first, second);
	}

	public static boolean isBlank(final String value)
	{
		// Whitespace-only text counts as blank: "  " trims to empty.
		return value == null || value.trim().isEmpty();
	}

	public static void closeQuietly(final Closeable closeable)
	{
		// Null is a no-op, and any exception from close is dropped.
		if (closeable == null)
			return;
		try
		{
			closeable.close();
		} catch (Exception ignored)
		{
		}
	}

	public static void waitQuietly(Object lock)
	{
		try
		{
			// Object.wait requires the caller to hold lock's monitor.
			lock.wait();
		} catch (InterruptedException ignored)
		{
		}
	}

	@Nullable
	public static String getVideoThumbnailUrl(String videoUrl)
	{
		Matcher matcher = YOUTUBE_VIDEO_ID.matcher(videoUrl);
		// Uses find, not matches, so the link may sit anywhere in the string.
		return matcher.find() ? "https://img.youtube.com/vi/" + matcher.group(1) + "/0.jpg" : null;
	}
}
