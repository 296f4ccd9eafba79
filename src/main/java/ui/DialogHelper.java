/*
 * Dialog builder that sets an OK positive button by default, adds setters that take resource ids,
 * and shows dialogs through AppUtils.
 */
package ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;

import apputils.AppUtils;

public final class DialogHelper
{
	/**
	 * B is the builder's own subclass type, so each setter returns that subclass and chained calls
	 * keep its extra methods; the casts to B are unchecked.
	 */
	@SuppressWarnings("unchecked")
	public static class DialogBuilder<B extends DialogBuilder<B>> extends AppUtils.DialogBuilder
	{
		@NonNull
		private final Activity activity;

		public DialogBuilder(final Activity activity)
		{
			super(activity);
			this.activity = activity;
			setPositiveButtonText(R.string.ok);
		}

		public B setTitleResId(int titleResId)
		{
			setTitle(activity.getString(titleResId));
			return (B) this;
		}

		public B setMessageResId(int messageResId)
		{
			setMessage(messageResId);
			return (B) this;
		}

		@Override
		public B setMessageText(final String message)
		{
			super.setMessageText(message);
			return (B) this;
		}
	}

	private DialogHelper()
	{
	}

	public static void showDialog(final DialogBuilder<?> builder)
	{
		AppUtils.showDialog(builder);
	}
}
