// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class REEditText extends EditText {
	public REEditText(Context context) {
		super(context);
	}

	public REEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUp() {
		if ((getInputType() & InputType.TYPE_MASK_CLASS) == 0) {
			setInputType(InputType.TYPE_CLASS_TEXT);
		}
		setHorizontallyScrolling(false);
	}
}
