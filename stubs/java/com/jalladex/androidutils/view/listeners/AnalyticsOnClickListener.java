// Stand-in for the maker's Android utility library: a click listener that hands its handler the
// container that ends the click's action.
package com.jalladex.androidutils.view.listeners;

import android.view.View;

import app.analytics.AnalyticsClick;

public abstract class AnalyticsOnClickListener implements View.OnClickListener
{
	protected AnalyticsOnClickListener(AnalyticsClick click)
	{
	}

	public abstract void onClickImpl(View view, ClickActionContainer actionsContainer);

	@Override
	public void onClick(View view)
	{
		onClickImpl(view, new ClickActionContainer());
	}
}
