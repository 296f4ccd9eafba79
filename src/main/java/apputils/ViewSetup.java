/*
 * Routes every view created by a wrapped LayoutInflater through a Factory2 that builds the view
 * itself and reports it to the hosting AbstractMainActivity through dispatchViewInflated. install
 * or wrapInflater attaches the factory. beginLayoutInflate and endLayoutInflate bracket a layout,
 * so that its views are buffered in the shared static list and reported only when the outermost
 * bracket closes. Views created outside any bracket are reported at once.
 */
package apputils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.jalladex.androidutils.app.controller.AbstractMainActivity;

import java.util.ArrayList;
import java.util.List;

public final class ViewSetup
{
	/**
	 * Nesting count of open begin/end brackets, shared by all wrapped inflaters. While it is above
	 * zero, new views are buffered instead of reported.
	 */
	private static int layoutDepth = 0;

	private static final List<View> layoutViews = new ArrayList<>();

	private static final String[] PREFIXES = { "android.widget.", "android.view.", "android.webkit." };

	private ViewSetup()
	{
	}

	private static class Factory implements LayoutInflater.Factory2
	{
		private final LayoutInflater inflater;

		Factory(LayoutInflater inflater)
		{
			this.inflater = inflater;
		}

		@Override
		public View onCreateView(final View parent, final String name, final Context context, final AttributeSet attrs)
		{
			View view = create(name, context, attrs);
			if (layoutDepth > 0)
				layoutViews.add(view);
			else
				notifyActivity(view);
			return view;
		}

		@Override
		public View onCreateView(final String name, final Context context, final AttributeSet attrs)
		{
			return onCreateView(null, name, context, attrs);
		}

		private View create(String name, Context context, AttributeSet attrs)
		{
			try
			{
				// A dotted name is a full class name, so no prefix is tried. A bare name such as
				// TextView is tried as android.widget.TextView, then with android.view., then with
				// android.webkit., and the first class that loads wins.
				if (name.indexOf('.') >= 0)
					return inflater.createView(context, name, null, attrs);
				for (final String prefix : PREFIXES)
				{
					try
					{
						return inflater.createView(context, name, prefix, attrs);
					} catch (ClassNotFoundException ignored)
					{
					}
				}
				throw new ClassNotFoundException(name);
			} catch (ClassNotFoundException e)
			{
				// When no prefix matches, the ClassNotFoundException reaches the inflater's caller
				// as an InflateException.
				throw new InflateException(e);
			}
		}
	}

	private static void notifyActivity(final View view)
	{
		if (view == null)
			return;
		Context context = view.getContext();
		// Unwraps themed ContextWrapper layers until it reaches an Activity or a non-wrapper, so a
		// view inflated with a wrapped context still finds its activity.
		while (context instanceof ContextWrapper && !(context instanceof Activity))
			context = ((ContextWrapper) context).getBaseContext();
		if (context instanceof AbstractMainActivity)
			((AbstractMainActivity) context).dispatchViewInflated(view);
	}

	public static void install(final Activity activity)
	{
		wrapInflater(activity, LayoutInflater.from(activity));
	}

	public static LayoutInflater wrapInflater(final Context context, final LayoutInflater inflater)
	{
		// Only the first factory is kept: an inflater that already has one is returned unchanged,
		// since the platform refuses a second setFactory2.
		if (inflater.getFactory2() == null)
			inflater.setFactory2(new Factory(inflater));
		return inflater;
	}

	public static void beginLayoutInflate()
	{
		layoutDepth++;
	}

	public static void endLayoutInflate()
	{
		// Only the outermost end flushes. With begin, begin, end, the depth is left at 1 and the
		// method returns; the next end brings it to 0 and reports the buffer. The list is copied
		// and cleared first, so views buffered while reporting do not disturb the loop.
		if (--layoutDepth > 0)
			return;
		List<View> views = new ArrayList<>(layoutViews);
		layoutViews.clear();
		for (final View view : views)
			notifyActivity(view);
	}
}
