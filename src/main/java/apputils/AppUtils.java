package apputils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

public final class AppUtils
{
	public static class DialogBuilder
	{
		@NonNull
		final Activity activity;

		String   title;
		String   message;
		String   positiveText;
		String   negativeText;
		boolean  cancelable = true;
		Runnable positiveAction;
		Runnable closeAction;

		public DialogBuilder(@NonNull final Activity activity)
		{
			this.activity = activity;
		}

		public DialogBuilder setTitle(@Nullable final String title)
		{
			this.title = title;
			return this;
		}

		public DialogBuilder setMessage(final int messageResId)
		{
			return setMessageText(activity.getString(messageResId));
		}

		public DialogBuilder setMessageText(@Nullable final String message)
		{
			this.message = message;
			return this;
		}

		public DialogBuilder setButtonText(@Nullable final String text)
		{
			positiveText = text;
			return this;
		}

		public DialogBuilder setPositiveButtonText(final int textResId)
		{
			return setButtonText(activity.getString(textResId));
		}

		public DialogBuilder setNegativeButtonText(final int textResId)
		{
			return setNegativeButtonText(activity.getString(textResId));
		}

		public DialogBuilder setNegativeButtonText(@Nullable final String text)
		{
			negativeText = text;
			return this;
		}

		public DialogBuilder setCancelable(final boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		public DialogBuilder setPositiveAction(@Nullable final Runnable action)
		{
			positiveAction = action;
			return this;
		}

		public DialogBuilder setCloseAction(@Nullable final Runnable action)
		{
			closeAction = action;
			return this;
		}
	}

	private AppUtils()
	{
	}

	public static AlertDialog showDialog(@NonNull final DialogBuilder builder)
	{
		final AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity).setTitle(builder.title).setMessage(builder.message).setCancelable(builder.cancelable);
		if (builder.positiveText != null)
			dialog.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(final DialogInterface d, final int which)
				{
					if (builder.positiveAction != null)
						builder.positiveAction.run();
				}
			});
		if (builder.negativeText != null)
			dialog.setNegativeButton(builder.negativeText, null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(final DialogInterface d)
			{
				if (builder.closeAction != null)
					builder.closeAction.run();
			}
		});
		return dialog.show();
	}

	public static void putString(final Context context, final String file, final String key, final String value)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(final Context context, final String file, final String key, final String defaultValue)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void putInt(final Context context, final String file, final String key, final int value)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static int getInt(final Context context, final String file, final String key, final int defaultValue)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static void putBoolean(final Context context, final String file, final String key, final boolean value)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(final Context context, final String file, final String key, final boolean defaultValue)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	@Nullable
	public static Bitmap decodeBitmap(final File file, final BitmapFactory.Options options)
	{
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	public static void showToast(final Context context, final int messageResId)
	{
		Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
	}

	public static Context wrapContext(final Context context, final Locale locale)
	{
		final Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		return context.createConfigurationContext(configuration);
	}

	public static int getColor(final Context context, final int colorResId)
	{
		return context.getResources().getColor(colorResId, context.getTheme());
	}
}
