package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;

public class UIBTitle extends UIBDescription {
	UIBTitle(@NonNull Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_title;
	}

	public static class Params extends UIBDescription.Params {
		public Params(@NonNull Context context) {
			super(context);
		}
	}
}
