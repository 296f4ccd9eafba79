/*
 * Builds the app's main screen from main_view: a page container run by a PageManager, a bottom bar
 * of three tabs and a progress overlay. showStart chooses between the registration page, with the
 * tab bar hidden, and the home tabs. Selecting a tab marks it as selected and replaces the whole
 * page stack with that tab's page. Other pages are pushed onto the stack through openPage.
 */
package com.jalladex.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import app.AppContext;
import app.campaign.CampaignListPage;
import app.community.CommunityPage;
import app.feed.MyFeedPage;
import app.registration.RegistrationPage;

public class MainView
{
	@NonNull
	private final AppContext controller;
	private final View        rootView;
	private final PageManager pageManager;
	private final View        tabBar;
	private final View        progressView;
	private final MainViewBottomTab[] tabs;

	public MainView(final AppContext controller)
	{
		this.controller = controller;
		rootView = getInflater().inflate(R.layout.main_view, null);
		pageManager = new PageManager(this, (ViewGroup) rootView.findViewById(R.id.main_view_page_container));
		tabBar = rootView.findViewById(R.id.main_view_tab_bar);
		progressView = rootView.findViewById(R.id.main_view_progress);
		// Array order must match the cases in createTabPage: index 0 is feed, 1 is community and 2
		// is campaigns.
		tabs = new MainViewBottomTab[] { rootView.findViewById(R.id.main_view_tab_feed), rootView.findViewById(R.id.main_view_tab_community), rootView.findViewById(R.id.main_view_tab_campaigns) };
		for (int index = 0; index < tabs.length; index++)
		{
			// A copy is made for each iteration, because the click listener can only capture an
			// effectively final variable.
			int tab = index;
			tabs[index].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					selectTab(tab);
				}
			});
		}
	}

	@NonNull
	public AppContext getController()
	{
		return controller;
	}

	public View getRootView()
	{
		return rootView;
	}

	public PageManager getPageManager()
	{
		return pageManager;
	}

	public LayoutInflater getInflater()
	{
		return controller.getMainActivity().getLayoutInflater();
	}

	public void openPage(final BasePage page)
	{
		pageManager.openPage(page);
	}

	public void showStart()
	{
		if (controller.getSessionManager().getCurrentUser() == null)
		{
			tabBar.setVisibility(View.GONE);
			pageManager.setRootPage(new RegistrationPage(this));
		} else
			showHome();
	}

	public void showHome()
	{
		controller.getModel().refresh();
		tabBar.setVisibility(View.VISIBLE);
		selectTab(0);
	}

	public void selectTab(int index)
	{
		for (int tab = 0; tab < tabs.length; tab++)
			tabs[tab].setSelected(tab == index);
		// An index outside 0..2 deselects every tab and gives a null page, which simply empties
		// the stack.
		pageManager.setRootPage(createTabPage(index));
	}

	@Nullable
	private BasePage createTabPage(int index)
	{
		switch (index)
		{
			case 0:
				return new MyFeedPage(this);
			case 1:
				return new CommunityPage(this);
			case 2:
				return new CampaignListPage(this);
			default:
				return null;
		}
	}

	public void showProgress(int messageResId)
	{
		// Zero hides the overlay. Any other value shows it, with that string resource as its
		// message.
		progressView.setVisibility(messageResId == 0 ? View.GONE : View.VISIBLE);
		if (messageResId != 0)
			((TextView) rootView.findViewById(R.id.main_view_progress_text)).setText(messageResId);
	}

	public void destroy()
	{
		// Closing every page lets each one run onClosed and drop its model listeners.
		pageManager.setRootPage(null);
	}
}
