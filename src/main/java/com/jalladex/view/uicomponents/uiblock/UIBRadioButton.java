/*
 * A radio button block. applyParams passes the label id and checked state to the UIBVRadioButton
 * at the layout root.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.StringRes;

import com.radford.rumobile.R;

public class UIBRadioButton extends AbstractUIB<UIBRadioButton.Params> {
	UIBRadioButton(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_radio_button;
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		((UIBVRadioButton) getInflatedView()).setParams(params);
	}

	public static class Params extends AbstractUIBParams<UIBRadioButton> {
		@StringRes int textResId;
		/**
		 * Becomes the button's checked state each time params are applied.
		 */
		boolean selected;

		public Params(Context context) {
			super(context);
		}

		public Params setText(@StringRes int textResId) {
			this.textResId = textResId;
			return this;
		}

		public Params setSelected(boolean selected) {
			this.selected = selected;
			return this;
		}
	}
}
