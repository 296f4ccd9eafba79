/*
 * A block that shows raw HTML in a UIBVWebViewWithLocalHTML. applyParams passes the params to that
 * view, which skips reloading unchanged HTML.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.Nullable;

import com.radford.rumobile.R;

public class UIBWebViewWithLocalHTML extends AbstractUIB<UIBWebViewWithLocalHTML.Params> {
	UIBWebViewWithLocalHTML(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_web_view_with_local_html;
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		((UIBVWebViewWithLocalHTML) getInflatedView()).setParams(params);
	}

	public static class Params extends AbstractUIBParams<UIBWebViewWithLocalHTML> {
		/**
		 * Null is loaded as an empty page.
		 */
		@Nullable String rawHTMLText;

		public Params(Context context) {
			super(context);
		}

		public Params setRawHTMLText(String rawHTMLText) {
			this.rawHTMLText = rawHTMLText;
			return this;
		}
	}
}
