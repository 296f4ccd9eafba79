package com.jalladex.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.view.page.BasePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open pages; only the top one shows.
 */
public class PageManager
{
	@NonNull
	private final MainView  mainView;
	@NonNull
	private final ViewGroup container;

	private final List<BasePage> pages = new ArrayList<>();

	PageManager(@NonNull final MainView mainView, @NonNull final ViewGroup container)
	{
		this.mainView = mainView;
		this.container = container;
	}

	public void openPage(@NonNull final BasePage page)
	{
		final View view = page.createView(mainView.getInflater(), container, !pages.isEmpty());
		final BasePage previous = getTopPage();
		if (previous != null)
			previous.getFrame().setVisibility(View.GONE);
		pages.add(page);
		container.addView(view);
		page.viewAdded();
	}

	/**
	 * Closes every page, then opens this one (if any) as the root.
	 */
	public void setRootPage(@Nullable final BasePage page)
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
		final BasePage page = pages.remove(pages.size() - 1);
		page.onClosed();
		container.removeView(page.getFrame());
		final BasePage top = getTopPage();
		if (top != null)
			top.getFrame().setVisibility(View.VISIBLE);
	}

	/**
	 * Closes the page when it is the top one.
	 */
	public void closePage(@NonNull final BasePage page)
	{
		if (getTopPage() == page)
			closeTopPage();
	}

	/**
	 * The topmost open page of that class, or null.
	 */
	@Nullable
	public <T> T findPage(@NonNull final Class<T> pageClass)
	{
		for (int index = pages.size() - 1; index >= 0; index--)
			if (pageClass.isInstance(pages.get(index)))
				return pageClass.cast(pages.get(index));
		return null;
	}

	/**
	 * The top page may take back itself; otherwise it closes unless it is the root. False when
	 * nothing was done, so the activity may finish.
	 */
	public boolean handleBack()
	{
		final BasePage top = getTopPage();
		if (top == null)
			return false;
		if (top.interceptBackButtonAction())
			return true;
		if (pages.size() < 2)
			return false;
		closeTopPage();
		return true;
	}
}
