/*
 * Shows one web image with an optional caption in a full-screen sub page. isFullScreen removes the
 * body padding, and initSubComponents loads the image from its URL and fills in the caption.
 */
package com.jalladex.view.page.generic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.webimageview.WebImageView;
import com.jalladex.view.MainView;
import com.radford.rumobile.R;

import app.analytics.AnalyticsContext;

public class ImageFullscreenPage extends SubPage
{
	@NonNull
	private final String imageUrl;
	@Nullable
	private final String caption;

	public ImageFullscreenPage(final MainView mainView, final String imageUrl, final String caption)
	{
		super(mainView);
		this.imageUrl = imageUrl;
		this.caption = caption;
	}

	@Override
	public boolean isFullScreen()
	{
		return true;
	}

	@Override
	protected int getSubLayoutID()
	{
		return R.layout.subpage_image_fullscreen;
	}

	@Override
	protected void initSubComponents(final View contentView)
	{
		((WebImageView) contentView.findViewById(R.id.subpage_image_fullscreen_image)).setBitmapUrl(imageUrl);
		TextView captionView = contentView.findViewById(R.id.subpage_image_fullscreen_caption);
		captionView.setText(caption);
		// A null caption hides its view. Any other value, even an empty one, shows it.
		captionView.setVisibility(caption == null ? View.GONE : View.VISIBLE);
	}
}
