/*
 * A row with an image, a title and a description. initView caches the three views and gives the
 * image an oval outline. applyParams picks the image source, turns circular clipping on or off,
 * and hides whichever text is empty.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.uicomponents.webimageview.WebImageView;

import app.resources.ImageSources;
import ui.ImageSource;

public class UIBImageRowItem extends AbstractUIB<UIBImageRowItem.Params> {
	private WebImageView imageView;
	private TextView titleTextView;
	private TextView descriptionTextView;

	UIBImageRowItem(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_image_row_item;
	}

	@Override
	protected void initView(View vg) {
		imageView = vg.findViewById(R.id.component_ui_block_image_row_item_image);
		titleTextView = vg.findViewById(R.id.component_ui_block_image_row_item_title_textview);
		descriptionTextView = vg.findViewById(R.id.component_ui_block_image_row_item_description_textview);

		// The oval is recomputed from the view's current size. It only clips when clip-to-outline
		// is on, which applyParams sets from hasCircularImage.
		imageView.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setOval(0, 0, view.getWidth(), view.getHeight());
			}
		});
	}

	@Override
	protected void applyParams(Params params) {
		super.applyParams(params);

		// A non-zero drawable resource wins. Otherwise the image URL is loaded, and it may be
		// null.
		if (params.imageResId != 0) {
			imageView.setImageResource(params.imageResId);
		} else {
			imageView.setBitmapUrl(params.imageUrl);
		}
		imageView.setClipToOutline(params.hasCircularImage);

		setTextOrHide(titleTextView, params.title);
		setTextOrHide(descriptionTextView, params.description);
	}

	/**
	 * Null or empty text hides the view entirely, so no blank line is left in the row.
	 */
	private static void setTextOrHide(TextView textView, String text) {
		textView.setText(text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public static class Params extends AbstractUIBParams<UIBImageRowItem> {
		@DrawableRes int imageResId;
		@Nullable String imageUrl;
		@Nullable String title;
		@Nullable String description;
		boolean hasCircularImage;

		public Params(Context context) {
			super(context);
		}

		/**
		 * This source type carries only a URL. The resource id is reset to 0 so that an earlier
		 * drawable does not take precedence over the URL.
		 */
		public Params setImage(ImageSource image) {
			this.imageResId = 0;
			this.imageUrl = image.url;
			return this;
		}

		/**
		 * When drawableRes is 0, applyParams falls back to this source's URL.
		 */
		public Params setImage(ImageSources.ImageSource image) {
			this.imageResId = image.drawableRes;
			this.imageUrl = image.url;
			return this;
		}

		public Params setTitle(String title) {
			this.title = title;
			return this;
		}

		public Params setDescription(String description) {
			this.description = description;
			return this;
		}

		public Params setHasCircularImage(boolean hasCircularImage) {
			this.hasCircularImage = hasCircularImage;
			return this;
		}
	}
}
