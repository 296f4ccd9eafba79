// Stands in for the maker's Android utility library (com.jalladex.androidutils), which cannot be had:
// a small working replacement with only what the app uses.
package com.jalladex.androidutils.view.uicomponents.webimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebImageView extends ImageView {
	private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmapUrl(String url) {
		Bitmap bitmap = null;
		if (url != null) {
			Uri uri = Uri.parse(url);
			String path = uri.getScheme() == null ? url : "file".equals(uri.getScheme()) ? uri.getPath() : null;
			bitmap = path == null ? null : decode(path);
		}
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
		}
	}

	@Nullable
	private static Bitmap decode(String path) {
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
