// Stand-in for the maker's Android utility library: a scrolling list of rows that tells its adapter
// when the last row comes into view.
package com.jalladex.androidutils.view.uicomponents.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import java.util.List;

public class REPullRecyclerView extends ScrollView
{
	public interface Adapter
	{
		void onEndReached();
	}

	private final LinearLayout rows;
	@Nullable
	private Adapter adapter;

	public REPullRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(final Adapter adapter)
	{
		this.adapter = adapter;
	}

	public void setRows(final List<View> views)
	{
		rows.removeAllViews();
		for (final View view : views)
			rows.addView(view);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		checkEnd();
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
	{
		super.onScrollChanged(left, top, oldLeft, oldTop);
		checkEnd();
	}

	private void checkEnd()
	{
		if (adapter != null && rows.getChildCount() > 0 && !canScrollVertically(1))
			adapter.onEndReached();
	}
}
