/*
 * Static accessors for build-time settings. Locale, school id and environment come from app
 * resources, and the store link is built from the package name.
 */
package config;

import android.content.Context;

import com.radford.rumobile.R;

import java.util.Locale;

public final class AppConfig
{
	private AppConfig()
	{
	}

	public static String getPlayStoreUrl(Context context)
	{
		// A market: URI that the Play Store app opens straight to this package's page.
		return "market://details?id=" + context.getPackageName();
	}

	public static Locale getLocale(Context context)
	{
		// The resource string is read as a BCP 47 language tag.
		return Locale.forLanguageTag(context.getString(R.string.config_locale));
	}

	public static int getSchoolId(Context context)
	{
		return context.getResources().getInteger(R.integer.config_school_id);
	}

	public static String getEnvironment(Context context)
	{
		return context.getString(R.string.config_environment);
	}
}
