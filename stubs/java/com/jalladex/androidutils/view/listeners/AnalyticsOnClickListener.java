// Stand-in for the maker's Android utility library: a click listener that logs the click and hands
// its handler the container that ends the click's action.
package com.jalladex.androidutils.view.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsClick;
import logging.LogConfig;

public abstract class AnalyticsOnClickListener implements View.OnClickListener
{
	private final AnalyticsClick click;

	protected AnalyticsOnClickListener(final AnalyticsClick click)
	{
		this.click = click;
	}

	public abstract void onClickImpl(View view, @NonNull ClickActionContainer actionsContainer);

	@Override
	public void onClick(final View view)
	{
		LogConfig.log(LogConfig.Level.INFO, "click: " + click);
		onClickImpl(view, new ClickActionContainer());
	}
}
