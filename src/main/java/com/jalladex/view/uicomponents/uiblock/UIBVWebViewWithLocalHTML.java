/*
 * A WebView that shows HTML held in memory. setParams treats a null HTML string as empty. It
 * reloads only when the HTML differs from the last loaded string, so applying unchanged params
 * does not reload the page.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class UIBVWebViewWithLocalHTML extends WebView {
	@Nullable private String rawHTMLText;

	public UIBVWebViewWithLocalHTML(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParams(UIBWebViewWithLocalHTML.Params params) {
		String html = params.rawHTMLText == null ? "" : params.rawHTMLText;
		// The last-loaded field starts null, so the first call always loads, even for empty HTML.
		if (html.equals(rawHTMLText)) {
			return;
		}
		rawHTMLText = html;
		// With no base URL, relative links in the HTML have nothing to resolve against. The
		// content is read as UTF-8 text/html.
		loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
