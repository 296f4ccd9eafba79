/*
 * A row item block whose inflated view is a UIBVBaseRowItem. That view sets its own text and
 * background from the params.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;

public class UIBBaseRowItem extends AbstractUIB<UIBBaseRowItem.Params> {
	UIBBaseRowItem(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_base_row_item;
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		((UIBVBaseRowItem) getInflatedView()).setParams(params);
	}

	/**
	 * The two setTitle overloads each clear the other source. The view shows the resource title
	 * whenever titleResId is non-zero.
	 */
	public static class Params extends AbstractUIBParams<UIBBaseRowItem> {
		@StringRes int titleResId;
		@Nullable String title;

		public Params(Context context) {
			super(context);
		}

		public Params setTitle(@StringRes int titleResId) {
			this.titleResId = titleResId;
			this.title = null;
			return this;
		}

		public Params setTitle(String title) {
			this.title = title;
			this.titleResId = 0;
			return this;
		}
	}
}
