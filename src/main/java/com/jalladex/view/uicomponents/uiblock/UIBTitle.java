/*
 * The description block drawn with the title layout. Its own Params class lets UIBlocksContainer
 * map those params to UIBTitle rather than UIBDescription.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import com.radford.rumobile.R;

public class UIBTitle extends UIBDescription {
	UIBTitle(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_title;
	}

	public static class Params extends UIBDescription.Params {
		public Params(Context context) {
			super(context);
		}
	}
}
