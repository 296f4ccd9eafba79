/*
 * A horizontal scroller that holds a row of pages, each as wide as the scroller itself.
 */
package com.jalladex.view.uicomponents.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class REViewPagerWrapper extends HorizontalScrollView
{
	private final LinearLayout pages;

	public REViewPagerWrapper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pages = new LinearLayout(context);
		addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void addPageView(final View view)
	{
		// getWidth() is zero before the first layout, so onMeasure corrects each page's width.
		pages.addView(view, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void clearPageViews()
	{
		pages.removeAllViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		for (int index = 0; index < pages.getChildCount(); index++)
			pages.getChildAt(index).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
