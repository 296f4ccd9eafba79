/*
 * Lets sub pages supply their layout and setup through getSubLayoutID and initSubComponents, which
 * back BasePage's getLayoutID and initComponents. The default animation policy is to slide in from
 * the right.
 */
package com.jalladex.view.page.generic;

import android.view.View;

import com.jalladex.view.MainView;

public abstract class SubPage extends com.jalladex.view.page.SubPage
{
	public enum AnimationPolicy
	{
		SLIDE_FROM_RIGHT,
		SLIDE_FROM_BOTTOM
	}

	protected SubPage(final MainView mainView)
	{
		super(mainView);
	}

	protected abstract int getSubLayoutID();

	protected abstract void initSubComponents(View contentView);

	protected AnimationPolicy getSubViewAnimationPolicy()
	{
		return AnimationPolicy.SLIDE_FROM_RIGHT;
	}

	@Override
	protected int getLayoutID()
	{
		return getSubLayoutID();
	}

	@Override
	protected void initComponents(View view)
	{
		initSubComponents(view);
	}
}
