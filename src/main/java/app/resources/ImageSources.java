/*
 * Describes an image either as a drawable resource or as a URL; each constructor sets one and
 * leaves the other at 0 or null.
 */
package app.resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public final class ImageSources {
	private ImageSources() {
	}

	public static class ImageSource {
		@DrawableRes public final int drawableRes;
		@Nullable public final String url;

		public ImageSource(@DrawableRes int drawableRes) {
			this.drawableRes = drawableRes;
			this.url = null;
		}

		public ImageSource(String url) {
			this.drawableRes = 0;
			this.url = url;
		}
	}
}
