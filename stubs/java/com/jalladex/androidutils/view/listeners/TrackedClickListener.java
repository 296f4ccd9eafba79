// Stand-in for the maker's Android utility library: a click listener that logs the click once its action is done.
package com.jalladex.androidutils.view.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import analytics.OnClick;

public abstract class TrackedClickListener implements View.OnClickListener
{
	@NonNull
	private final OnClick event;

	public TrackedClickListener(final OnClick event)
	{
		this.event = event;
	}

	public abstract void onClickImpl(View view, ClickCompletion completion);

	@Override
	public void onClick(View view)
	{
		onClickImpl(view, new ClickCompletion(event.name()));
	}
}
