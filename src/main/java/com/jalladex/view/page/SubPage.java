package com.jalladex.view.page;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.listeners.ClickActionContainer;
import com.jalladex.controller.service.NotificationService;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import java.util.ArrayList;
import java.util.List;

import app.common.Pair;
import app.feed.PageIdProvider;

/**
 * A page of a section: it may close itself, and may use the whole body.
 */
public abstract class SubPage extends BasePage
{
	/**
	 * In getViewedNotification, the id of the page's own category (PageIdProvider).
	 */
	private static final int PAGE_OBJECT_ID = -2;

	protected SubPage(@NonNull final MainView mainView)
	{
		super(mainView);
	}

	/**
	 * Full-screen pages fill the body without its padding.
	 */
	public boolean isFullScreen()
	{
		return false;
	}

	/**
	 * How the window meets the soft keyboard while the page shows.
	 */
	protected int getSoftInputMode()
	{
		return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	/**
	 * The body view that accessibility reads right after the title; null for the layout's order.
	 */
	@Nullable
	public Integer getAccTravFirstBodyViewId()
	{
		return null;
	}

	/**
	 * Adds the notifications (type, object id) that count as read once the page shows.
	 */
	protected void getViewedNotification(final List<Pair<NotificationService.NotificationType, Integer>> refresh)
	{
	}

	/**
	 * The header's settings button (a layout's page_settings_button): opens the page's settings.
	 */
	protected void actionSettingsButton(@NonNull final ClickActionContainer container)
	{
		container.endAction();
	}

	@Override
	protected void onContentAdded()
	{
		if (isFullScreen())
			((View) view.getParent()).setPadding(0, 0, 0, 0);
		final View settings = view.findViewById(R.id.page_settings_button);
		if (settings != null)
		{
			((ViewGroup) settings.getParent()).removeView(settings);
			((ViewGroup) getFrame().findViewById(R.id.component_header_container)).addView(settings);
			settings.setOnClickListener(button -> actionSettingsButton(new ClickActionContainer()));
		}
		if (getAccTravFirstBodyViewId() != null)
			getTitleView().setAccessibilityTraversalBefore(getAccTravFirstBodyViewId());
		super.onContentAdded();
	}

	@Override
	public void viewAdded()
	{
		super.viewAdded();
		controller.getMainActivity().getWindow().setSoftInputMode(getSoftInputMode());
		final List<Pair<NotificationService.NotificationType, Integer>> viewed = new ArrayList<>();
		getViewedNotification(viewed);
		for (final Pair<NotificationService.NotificationType, Integer> notification : viewed)
			controller.getModel().markNotificationsRead(notification.getFirst(), notification.getSecond() == PAGE_OBJECT_ID && this instanceof PageIdProvider ? ((PageIdProvider) this).getCategoryId() : notification.getSecond());
	}

	/**
	 * Closes this page when it is on top, as the app's own step rather than the user's.
	 */
	public void closeSubPageAsAutomaticAction()
	{
		mainView.getPageManager().closePage(this);
	}
}
