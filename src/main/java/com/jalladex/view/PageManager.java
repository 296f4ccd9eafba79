/*
 * Keeps a stack of pages in one container. Only the top page's frame is visible; the pages beneath
 * stay attached but GONE, so their views and state survive until they are closed. Opening pushes a
 * page, closing pops it and reveals the next one down, and back handling pops unless the top page
 * intercepts or only the root remains.
 */
package com.jalladex.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.view.page.BasePage;

import java.util.ArrayList;
import java.util.List;

public class PageManager
{
	@NonNull
	private final MainView  mainView;
	@NonNull
	private final ViewGroup container;

	private final List<BasePage> pages = new ArrayList<>();

	PageManager(final MainView mainView, final ViewGroup container)
	{
		this.mainView = mainView;
		this.container = container;
	}

	public void openPage(final BasePage page)
	{
		// The view is built before the push, so hasBack is true for any page opened over another,
		// while the root page shows no back button.
		View view = page.createView(mainView.getInflater(), container, !pages.isEmpty());
		BasePage previous = getTopPage();
		if (previous != null)
			previous.getFrame().setVisibility(View.GONE);
		pages.add(page);
		container.addView(view);
		page.viewAdded();
	}

	public void setRootPage(final BasePage page)
	{
		while (!pages.isEmpty())
			closeTopPage();
		if (page != null)
			openPage(page);
	}

	@Nullable
	public BasePage getTopPage()
	{
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	public void closeTopPage()
	{
		// Expects a non-empty stack, since removing from an empty list throws.
		BasePage page = pages.remove(pages.size() - 1);
		page.onClosed();
		container.removeView(page.getFrame());
		BasePage top = getTopPage();
		if (top != null)
			top.getFrame().setVisibility(View.VISIBLE);
	}

	public void closePage(final BasePage page)
	{
		// A page that is not on top is left open.
		if (getTopPage() == page)
			closeTopPage();
	}

	@Nullable
	public <T> T findPage(final Class<T> pageClass)
	{
		for (int index = pages.size() - 1; index >= 0; index--)
			if (pageClass.isInstance(pages.get(index)))
				return pageClass.cast(pages.get(index));
		return null;
	}

	public boolean handleBack()
	{
		BasePage top = getTopPage();
		if (top == null)
			return false;
		if (top.interceptBackButtonAction())
			return true;
		// When only the root page is left, this returns false so the caller handles back itself.
		if (pages.size() < 2)
			return false;
		closeTopPage();
		return true;
	}
}
