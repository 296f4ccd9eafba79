/*
 * Extends BasePage with per-page options that a subclass can override: full-screen padding, soft
 * input mode, an accessibility order for the title, a header settings button, and the
 * notifications to mark as read when the page is shown.
 */
package com.jalladex.view.page;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickActionContainer;
import com.jalladex.controller.service.NotificationService;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import java.util.ArrayList;
import java.util.List;

import app.common.Pair;
import app.feed.PageIdProvider;

public abstract class SubPage extends BasePage
{
	/**
	 * Sentinel in a viewed pair that stands for the page's own category ID, which is filled in
	 * when the page is a PageIdProvider.
	 */
	private static final int PAGE_OBJECT_ID = -2;

	protected SubPage(final MainView mainView)
	{
		super(mainView);
	}

	public boolean isFullScreen()
	{
		return false;
	}

	protected int getSoftInputMode()
	{
		return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	@Nullable
	public Integer getAccTravFirstBodyViewId()
	{
		return null;
	}

	protected void getViewedNotification(List<Pair<NotificationService.NotificationType, Integer>> viewed)
	{
	}

	protected void actionSettingsButton(final ClickActionContainer container)
	{
		container.endAction();
	}

	@Override
	protected void onContentAdded()
	{
		if (isFullScreen())
			((View) view.getParent()).setPadding(0, 0, 0, 0);
		View settings = view.findViewById(R.id.page_settings_button);
		// A settings button in the content layout is moved into the frame header and wired to
		// actionSettingsButton. Layouts without one are unaffected.
		if (settings != null)
		{
			((ViewGroup) settings.getParent()).removeView(settings);
			((ViewGroup) getFrame().findViewById(R.id.component_header_container)).addView(settings);
			settings.setOnClickListener(button -> actionSettingsButton(new ClickActionContainer()));
		}
		if (getAccTravFirstBodyViewId() != null)
			getTitleView().setAccessibilityTraversalBefore(getAccTravFirstBodyViewId());
		// Runs after the header changes, so setting the title, initComponents and the page-view
		// log come last.
		super.onContentAdded();
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		// Runs only when openPage adds the page, not when the page is revealed again after a page
		// above it closes.
		controller.getMainActivity().getWindow().setSoftInputMode(getSoftInputMode());
		List<Pair<NotificationService.NotificationType, Integer>> viewed = new ArrayList<>();
		getViewedNotification(viewed);
		for (final Pair<NotificationService.NotificationType, Integer> notification : viewed)
			controller.getModel().markNotificationsRead(notification.getFirst(), notification.getSecond() == PAGE_OBJECT_ID && this instanceof PageIdProvider ? ((PageIdProvider) this).getCategoryId() : notification.getSecond());
	}

	public void closeSubPageAsAutomaticAction()
	{
		mainView.getPageManager().closePage(this);
	}
}
