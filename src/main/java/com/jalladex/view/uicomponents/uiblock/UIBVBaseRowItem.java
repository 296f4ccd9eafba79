package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that applies a UIBBaseRowItem's Params. The title comes from the resource id when
 * non-zero, otherwise from the string, and the background is set only when a color is given.
 */
public class UIBVBaseRowItem extends TextView {
	public UIBVBaseRowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParams(UIBBaseRowItem.Params params) {
		if (params.titleResId != 0) {
			setText(params.titleResId);
		} else {
			setText(params.title);
		}
		if (params.backgroundColor != null) {
			setBackgroundColor(params.backgroundColor);
		}
	}
}
