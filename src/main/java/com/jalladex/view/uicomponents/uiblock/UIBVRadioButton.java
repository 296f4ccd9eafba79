package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A RadioButton that takes its label and checked state from UIBRadioButton params. A label id of 0
 * gives null text.
 */
public class UIBVRadioButton extends RadioButton {
	public UIBVRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParams(UIBRadioButton.Params params) {
		setText(params.textResId == 0 ? null : getContext().getText(params.textResId));
		setChecked(params.selected);
	}
}
