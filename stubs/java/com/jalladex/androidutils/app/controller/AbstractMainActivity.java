// Stand-in for the maker's Android utility library: the base activity, a small working replacement.
package com.jalladex.androidutils.app.controller;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base activity: hears every view that its inflater creates, and tells when the content is ready.
 */
public abstract class AbstractMainActivity extends Activity
{
	private boolean ready = false;

	/**
	 * Called for each view that the activity's inflater creates, with its id already set.
	 */
	protected void onViewInflated(@Nullable final View view)
	{
	}

	/**
	 * Entry point for the inflater factory, which cannot reach the protected hook.
	 */
	public final void dispatchViewInflated(@Nullable final View view)
	{
		onViewInflated(view);
	}

	/**
	 * Marks the activity ready once its content has been built.
	 */
	public void onReady()
	{
		ready = true;
	}

	public boolean isReady()
	{
		return ready;
	}
}
