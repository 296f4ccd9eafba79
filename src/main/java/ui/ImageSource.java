/*
 * Image reference given by a nullable URL. The package-private constructor limits subclasses to
 * this package, and UrlSource is the public one.
 */
package ui;

import androidx.annotation.Nullable;

public abstract class ImageSource {
	@Nullable public final String url;

	ImageSource(String url) {
		this.url = url;
	}

	public static class UrlSource extends ImageSource {
		public UrlSource(String url) {
			super(url);
		}
	}
}
