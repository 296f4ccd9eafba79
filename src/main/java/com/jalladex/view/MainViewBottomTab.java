/*
 * A bottom tab label whose text color follows its selected state: selected tabs use the theme
 * header color and the others use the unselected tab color. setSelected reapplies the color after
 * each change.
 */
package com.jalladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.radford.rumobile.R;

import apputils.AppUtils;
import theme.ThemeUtils;

public class MainViewBottomTab extends TextView
{
	public MainViewBottomTab(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void applyTheme()
	{
		setTextColor(isSelected() ? ThemeUtils.getHeaderColor(getContext()) : AppUtils.getColor(getContext(), R.color.tab_unselected_color));
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		applyTheme();
	}
}
