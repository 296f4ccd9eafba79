/*
 * Turns timestamps into relative-time strings and parses ISO-style timestamp text into Date
 * values. A failed parse yields null, which the formatter then renders as an empty string.
 */
package com.jalladex.utils;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RETimeFormatter {
	private RETimeFormatter() {
	}

	@NonNull
	public static CharSequence pastMessageTimeToString(Context context, Date time) {
		if (time == null) {
			return "";
		}
		long now = System.currentTimeMillis();
		// Future times are clamped to now, so they never read as a future span. The resolution is
		// one minute.
		return DateUtils.getRelativeTimeSpanString(Math.min(time.getTime(), now), now, DateUtils.MINUTE_IN_MILLIS);
	}

	public static final class TimeParser {
		private static final Pattern ISO_TIME =
				Pattern.compile("(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}:\\d{2})(?:\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})?");

		private TimeParser() {
		}

		@Nullable
		public static Date parse(String iso) {
			Matcher m = iso == null ? null : ISO_TIME.matcher(iso.trim());
			if (m == null || !m.matches()) {
				return null;
			}
			// A Z, or no zone at all, becomes UTC as +0000. An offset such as +05:30 loses its
			// colon and becomes +0530, the form the Z pattern letter parses. Fractional seconds
			// are matched but then dropped.
			String zone = m.group(3) == null || m.group(3).equals("Z") ? "+0000" : m.group(3).replace(":", "");
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).parse(m.group(1) + " " + m.group(2) + zone);
			} catch (ParseException e) {
				return null;
			}
		}
	}
}
