/*
 * A block that only inflates a horizontal separator layout. Its Params add nothing to the base
 * params.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import com.radford.rumobile.R;

public class UIBHorizontalSeparator extends AbstractUIB<UIBHorizontalSeparator.Params> {
	UIBHorizontalSeparator(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_horizontal_separator;
	}

	public static class Params extends AbstractUIBParams<UIBHorizontalSeparator> {
		public Params(Context context) {
			super(context);
		}
	}
}
