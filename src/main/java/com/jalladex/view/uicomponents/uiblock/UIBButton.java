/*
 * A button block. applyParams sets the label, the enabled state and a top margin given in DIP.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.StringRes;

import com.radford.rumobile.R;

import resources.ResourceUtils;

public class UIBButton extends AbstractUIB<UIBButton.Params> {
	UIBButton(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_button;
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		Button button = (Button) getInflatedView();
		// A text resource id of 0 means no label, so the text is set to null.
		button.setText(params.textResId == 0 ? null : context.getText(params.textResId));
		button.setEnabled(params.buttonEnabled);

		// The button's existing margin params are reused when it has them. Otherwise new
		// match-parent by wrap-content ones are made so the margin can still be set.
		ViewGroup.MarginLayoutParams layoutParams = button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
				? (ViewGroup.MarginLayoutParams) button.getLayoutParams()
				: new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are whole pixels, so the DIP value is converted and rounded. The default of 0
		// gives no top margin.
		layoutParams.topMargin = Math.round(ResourceUtils.dpToPx(context, params.buttonMarginTopDIP));
		button.setLayoutParams(layoutParams);
	}

	public static class Params extends AbstractUIBParams<UIBButton> {
		@StringRes int textResId;
		int buttonMarginTopDIP;
		/**
		 * Buttons start enabled unless setButtonEnabled(false) is called.
		 */
		boolean buttonEnabled = true;

		public Params(Context context) {
			super(context);
		}

		public Params setText(@StringRes int textResId) {
			this.textResId = textResId;
			return this;
		}

		public Params setButtonMarginTopDIP(int buttonMarginTopDIP) {
			this.buttonMarginTopDIP = buttonMarginTopDIP;
			return this;
		}

		public Params setButtonEnabled(boolean buttonEnabled) {
			this.buttonEnabled = buttonEnabled;
			return this;
		}
	}
}
