/*
 * Static Android helpers: a builder and show method for AlertDialogs, SharedPreferences read and
 * write pairs keyed by file name, bitmap decoding, toasts, locale-wrapped contexts and colour
 * lookup. DialogBuilder only stores values, and showDialog reads the title, message, labels and
 * cancelable flag when it builds the dialog. The positive and close actions are read from the
 * builder only when they fire.
 */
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

import resources.ResourceUtils;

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
		/**
		 * Defaults to true, letting the user cancel the dialog.
		 */
		boolean  cancelable = true;
		Runnable positiveAction;
		Runnable closeAction;

		public DialogBuilder(final Activity activity)
		{
			this.activity = activity;
		}

		public DialogBuilder setTitle(final String title)
		{
			this.title = title;
			return this;
		}

		/**
		 * The resource string is resolved at once through the activity.
		 */
		public DialogBuilder setMessage(int messageResId)
		{
			return setMessageText(activity.getString(messageResId));
		}

		public DialogBuilder setMessageText(final String message)
		{
			this.message = message;
			return this;
		}

		/**
		 * Sets the positive button label; setPositiveButtonText(int) resolves a resource and then
		 * calls this.
		 */
		public DialogBuilder setButtonText(final String text)
		{
			positiveText = text;
			return this;
		}

		public DialogBuilder setPositiveButtonText(int textResId)
		{
			return setButtonText(activity.getString(textResId));
		}

		public DialogBuilder setNegativeButtonText(int textResId)
		{
			return setNegativeButtonText(activity.getString(textResId));
		}

		public DialogBuilder setNegativeButtonText(final String text)
		{
			negativeText = text;
			return this;
		}

		public DialogBuilder setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * Runs only when the positive button is pressed, not when the dialog is cancelled.
		 */
		public DialogBuilder setPositiveAction(final Runnable action)
		{
			positiveAction = action;
			return this;
		}

		/**
		 * Runs on every dismissal, including after a button press, because showDialog attaches it
		 * to the dismiss listener.
		 */
		public DialogBuilder setCloseAction(final Runnable action)
		{
			closeAction = action;
			return this;
		}
	}

	private AppUtils()
	{
	}

	public static AlertDialog showDialog(final DialogBuilder builder)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity).setTitle(builder.title).setMessage(builder.message).setCancelable(builder.cancelable);
		// With no positive label there is no positive button, even if an action is set.
		if (builder.positiveText != null)
			dialog.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface d, int which)
				{
					// The positive action is looked up on the builder at click time.
					if (builder.positiveAction != null)
						builder.positiveAction.run();
				}
			});
		// The negative button has no listener, so it only dismisses the dialog, which still runs
		// closeAction.
		if (builder.negativeText != null)
			dialog.setNegativeButton(builder.negativeText, null);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface d)
			{
				if (builder.closeAction != null)
					builder.closeAction.run();
			}
		});
		// show() builds and displays the dialog, then returns it so callers can dismiss it later.
		return dialog.show();
	}

	public static void putString(Context context, String file, String key, String value)
	{
		// apply() writes to disk in the background, while the new value is visible to readers of
		// the same file at once.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String file, String key, String defaultValue)
	{
		// Returns defaultValue when the key is absent from that file.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void putInt(Context context, String file, String key, int value)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static int getInt(Context context, String file, String key, int defaultValue)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static void putBoolean(Context context, String file, String key, boolean value)
	{
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String file, String key, boolean defaultValue)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	@Nullable
	public static Bitmap decodeBitmap(File file, BitmapFactory.Options options)
	{
		// BitmapFactory returns null when the file cannot be decoded; options may be null.
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	public static void showToast(Context context, int messageResId)
	{
		Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
	}

	public static Context wrapContext(Context context, Locale locale)
	{
		// The current configuration is copied so the original context is left as it is; the
		// returned context resolves resources for the given locale.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		return context.createConfigurationContext(configuration);
	}

	public static int getColor(Context context, int colorResId)
	{
		return ResourceUtils.getColor(context, colorResId);
	}
}
