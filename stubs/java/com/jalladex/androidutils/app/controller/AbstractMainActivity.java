// Stand-in for the maker's Android utility library: the base activity, a small working replacement.
package com.jalladex.androidutils.app.controller;

import android.app.Activity;
import android.view.View;

public abstract class AbstractMainActivity extends Activity
{
	protected void onViewInflated(final View view)
	{
	}

	public final void dispatchViewInflated(final View view)
	{
		onViewInflated(view);
	}

	public void onReady()
	{
	}
}
