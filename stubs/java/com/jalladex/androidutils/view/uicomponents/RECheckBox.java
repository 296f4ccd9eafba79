// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class RECheckBox extends CheckBox {
	public RECheckBox(Context context) {
		super(context);
	}

	public RECheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
