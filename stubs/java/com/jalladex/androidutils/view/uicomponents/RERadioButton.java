// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RERadioButton extends RadioButton {
	public RERadioButton(Context context) {
		super(context);
	}

	public RERadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
