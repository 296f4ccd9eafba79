package ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;

import apputils.AppUtils;

/**
 * Message dialogs with an OK button, shown through AppUtils.
 */
public final class DialogHelper
{
	/**
	 * AppUtils' builder with an OK button, taking the title and message by resource id.
	 */
	public static class DialogBuilder extends AppUtils.DialogBuilder
	{
		@NonNull
		private final Activity activity;

		public DialogBuilder(@NonNull final Activity activity)
		{
			super(activity);
			this.activity = activity;
			setPositiveButtonText(R.string.ok);
		}

		public DialogBuilder setTitleResId(final int titleResId)
		{
			setTitle(activity.getString(titleResId));
			return this;
		}

		public DialogBuilder setMessageResId(final int messageResId)
		{
			return setMessageText(activity.getString(messageResId));
		}

		@Override
		public DialogBuilder setMessageText(@Nullable final String message)
		{
			super.setMessageText(message);
			return this;
		}
	}

	private DialogHelper()
	{
	}

	public static void showDialog(@NonNull final DialogBuilder builder)
	{
		AppUtils.showDialog(builder);
	}
}
