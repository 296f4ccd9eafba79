/*
 * Adds to Page a layout-backed body, title handling, a refresh cycle that drives the wait view,
 * and model listeners that live as long as the page does. Subclasses supply a layout ID and
 * initComponents. Once the content is in the frame, the title is set, the components are
 * initialized and a page view is logged. Listeners added through addModelListener are removed from
 * the model in onClosed.
 */
package com.jalladex.view.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.view.MainView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsContext;
import app.events.ModelListener;
import logging.LogConfig;

public abstract class BasePage extends Page
{
	protected View view;

	private final List<ModelListener> modelListeners = new ArrayList<>();

	protected BasePage(final MainView mainView)
	{
		super(mainView);
	}

	@NonNull
	public AnalyticsContext getAnalyticsCurrentContext()
	{
		return AnalyticsContext.OTHER;
	}

	protected abstract int getLayoutID();

	protected abstract void initComponents(View view);

	protected int getTitleStringResId()
	{
		return 0;
	}

	@Nullable
	protected Integer getLogEventPageViewedExtraId()
	{
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, ViewGroup body)
	{
		// Inflated without attaching, because Page.createView adds it to the frame body.
		view = inflater.inflate(getLayoutID(), body, false);
		return view;
	}

	@Override
	protected void onContentAdded()
	{
		// A zero resource ID leaves the frame's title untouched.
		if (getTitleStringResId() != 0)
			setTitleComponentText(getTitleStringResId());
		initComponents(view);
		Integer extraId = getLogEventPageViewedExtraId();
		LogConfig.log(LogConfig.Level.INFO, "page viewed: " + getAnalyticsCurrentContext() + (extraId == null ? "" : " " + extraId));
	}

	public String getTitleString()
	{
		return getTitleView().getText().toString();
	}

	public void setTitleComponentText(String text)
	{
		getTitleView().setText(text);
	}

	public void setTitleComponentText(int textResId)
	{
		getTitleView().setText(textResId);
	}

	public void refreshUI()
	{
		setWaitViewVisible(true);
		// Overrides must call onRefreshDone when they finish, or the wait view stays visible. The
		// default calls it at once.
		refreshUIImpl(new Runnable()
		{
			@Override
			public void run()
			{
				setWaitViewVisible(false);
			}
		});
	}

	protected void refreshUIImpl(final Runnable onRefreshDone)
	{
		onRefreshDone.run();
	}

	public void viewAdded()
	{
	}

	public String getPageUniqueID()
	{
		// The ID depends on the class alone, so two open pages of the same class share it.
		return getClass().getName();
	}

	public boolean interceptBackButtonAction()
	{
		return false;
	}

	public void openPage(final BasePage page)
	{
		mainView.openPage(page);
	}

	public void addModelListener(final ModelListener listener)
	{
		modelListeners.add(listener);
		controller.getModel().addListener(listener);
	}

	@Override
	public void onClosed()
	{
		for (final ModelListener listener : modelListeners)
			controller.getModel().removeListener(listener);
		modelListeners.clear();
	}
}
