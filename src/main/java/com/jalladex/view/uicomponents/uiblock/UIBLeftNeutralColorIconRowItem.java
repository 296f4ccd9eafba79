/*
 * A row with an icon and a title, both taken from resource ids. initView caches the two views, and
 * applyParams then fills them. The cached views mean initView must run before applyParams.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;

public class UIBLeftNeutralColorIconRowItem extends AbstractUIB<UIBLeftNeutralColorIconRowItem.Params> {
	private ImageView iconView;
	private TextView titleTextView;

	UIBLeftNeutralColorIconRowItem(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_left_neutral_color_icon_row_item;
	}

	@Override
	protected void initView(View vg) {
		iconView = vg.findViewById(R.id.component_ui_block_left_neutral_color_icon_row_item_icon);
		titleTextView = vg.findViewById(R.id.component_ui_block_left_neutral_color_icon_row_item_title_textview);
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		iconView.setImageResource(params.iconImageResId);
		// A title id of 0 sets null text instead of looking up a resource.
		titleTextView.setText(params.titleResId == 0 ? null : context.getText(params.titleResId));
	}

	public static class Params extends AbstractUIBParams<UIBLeftNeutralColorIconRowItem> {
		/**
		 * Both ids default to 0 until their setters are called.
		 */
		@DrawableRes int iconImageResId;
		@StringRes int titleResId;

		public Params(Context context) {
			super(context);
		}

		public Params setIconImageResId(@DrawableRes int iconImageResId) {
			this.iconImageResId = iconImageResId;
			return this;
		}

		public Params setTitle(@StringRes int titleResId) {
			this.titleResId = titleResId;
			return this;
		}
	}
}
