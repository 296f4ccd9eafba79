// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import drawable.RoundedBackgroundDrawable;

public class REButton extends Button {
	private CharSequence accessibilityClassName;

	public REButton(Context context) {
		super(context);
	}

	public REButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if ("rounded".equals(getTag())) {
			float density = getResources().getDisplayMetrics().density;
			setBackground(new RoundedBackgroundDrawable(8 * density, 2 * density));
		}
	}

	public void setAccessibilityClassName(CharSequence className) {
		this.accessibilityClassName = className;
	}

	@Override
	public CharSequence getAccessibilityClassName() {
		return accessibilityClassName != null ? accessibilityClassName : super.getAccessibilityClassName();
	}
}
