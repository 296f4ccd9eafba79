/*
 * A single text block. applyParams shows text from either a resource or a string, then applies
 * only the styling values that were set. Null styling leaves the layout's own value. setText and
 * setVisible act on the inflated view directly, without changing Params. UIBTitle reuses all of
 * this with a different layout.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;

import layout.PaddingValues;

public class UIBDescription extends AbstractUIB<UIBDescription.Params> {
	UIBDescription(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_description;
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		TextView textView = (TextView) getInflatedView();
		// A non-zero resource id wins; otherwise the string is used, and a null string clears the
		// text.
		if (params.textResId != 0) {
			textView.setText(params.textResId);
		} else {
			textView.setText(params.text);
		}
		if (params.textColor != null) {
			textView.setTextColor(params.textColor);
		}
		if (params.textSizeSP != null) {
			// The size is read as scaled pixels, so it follows the user's font scale.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.textSizeSP);
		}
		if (params.textGravity != null) {
			textView.setGravity(params.textGravity);
		}
		if (params.paddingValues != null) {
			params.paddingValues.applyTo(textView);
		}
	}

	/**
	 * Changes only the shown text; Params keep their earlier value.
	 */
	public void setText(String text) {
		((TextView) getInflatedView()).setText(text);
	}

	public void setVisible(boolean visible) {
		getInflatedView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static class Params extends AbstractUIBParams<UIBDescription> {
		@StringRes int textResId;
		@Nullable String text;
		/**
		 * Boxed Integers let null mean "not set", so the layout's color, size and gravity survive.
		 */
		@Nullable @ColorInt Integer textColor;
		@Nullable Integer textSizeSP;
		@Nullable Integer textGravity;
		@Nullable PaddingValues paddingValues;

		public Params(Context context) {
			super(context);
		}

		/**
		 * The two text setters clear each other, so only the last source set is shown.
		 */
		public Params setTextResId(@StringRes int textResId) {
			this.textResId = textResId;
			this.text = null;
			return this;
		}

		public Params setText(String text) {
			this.text = text;
			this.textResId = 0;
			return this;
		}

		public Params setTextColor(@ColorInt int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Params setTextSizeSP(int textSizeSP) {
			this.textSizeSP = textSizeSP;
			return this;
		}

		public Params setTextGravity(int textGravity) {
			this.textGravity = textGravity;
			return this;
		}

		public Params setPaddingValues(PaddingValues paddingValues) {
			this.paddingValues = paddingValues;
			return this;
		}
	}
}
