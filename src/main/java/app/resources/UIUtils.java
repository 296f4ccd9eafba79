/*
 * Static helpers over the app's dialog, resource and keyboard utilities. DialogParams is a builder
 * whose setters return DialogParams, so chained calls keep that type.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import apputils.AppUtils;
import resources.ResourceUtils;
import ui.DialogHelper;

public final class UIUtils
{
	public static class DialogParams extends DialogHelper.DialogBuilder<DialogParams>
	{
		public DialogParams(final Activity activity)
		{
			super(activity);
		}

		public DialogParams setMessage(final String message)
		{
			setMessageText(message);
			return this;
		}

		/**
		 * This calls the base builder's int overload of setPositiveButtonText, not the String
		 * method below.
		 */
		public DialogParams setPositiveButtonResId(int textResId)
		{
			setPositiveButtonText(textResId);
			return this;
		}

		/**
		 * Delegates to the base builder's setButtonText.
		 */
		public DialogParams setPositiveButtonText(final String text)
		{
			setButtonText(text);
			return this;
		}

		public DialogParams setNegativeButtonResId(int textResId)
		{
			setNegativeButtonText(textResId);
			return this;
		}

		@Override
		public DialogParams setNegativeButtonText(final String text)
		{
			super.setNegativeButtonText(text);
			return this;
		}

		public DialogParams setPositiveButtonAction(final Runnable action)
		{
			setPositiveAction(action);
			return this;
		}
	}

	private UIUtils()
	{
	}

	public static void showDialog(final DialogParams params)
	{
		AppUtils.showDialog(params);
	}

	public static void focusInput(final View input)
	{
		// Focus is requested before the input method is asked to show the keyboard for this view.
		input.requestFocus();
		((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
	}

	public static int getColor(final Context context, int colorResId)
	{
		return ResourceUtils.getColor(context, colorResId);
	}

	public static Drawable getDrawable(final Context context, int drawableResId)
	{
		return context.getDrawable(drawableResId);
	}

	public static float dpToPixels(final Context context, float dp)
	{
		return ResourceUtils.dpToPx(context, dp);
	}

	public static void blockTouches(final View view)
	{
		// The listener returns true for every event, consuming all touches before the view's own
		// touch handling sees them.
		view.setOnTouchListener((touched, event) -> true);
	}
}
