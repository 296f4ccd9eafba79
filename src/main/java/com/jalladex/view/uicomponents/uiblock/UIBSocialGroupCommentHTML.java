/*
 * The social group comment block in its HTML form, which shows the comment's HTML text in a
 * local-HTML web view. AbstractUIBSocialGroupComment drives the binding. This class adds the web
 * view in initView after the base views are bound, and renders the body when the base calls
 * setBodyTextFromSGC.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.WallComment;

public class UIBSocialGroupCommentHTML extends AbstractUIBSocialGroupComment<UIBSocialGroupCommentHTML.Params> {
	
	private UIBVWebViewWithLocalHTML mBodyWebView;

	UIBSocialGroupCommentHTML(@NonNull Context context) {
		super(context);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_social_group_comment_html;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		mBodyWebView = view.findViewById(R.id.component_ui_block_social_group_comment_body_webview);
	}
	
	@Override
	protected void setBodyTextFromSGC(@NonNull WallComment comment) {
		// Builds new web view params on every bind, using getCommentHtmlText as raw HTML. Nothing
		// else from the comment is read here.
		mBodyWebView.setParams(new UIBWebViewWithLocalHTML.Params(context).setRawHTMLText(comment.getCommentHtmlText()));
	}
	
	
	//******************************
	// UIBSocialGroupCommentHTML.Params
	//******************************
	
	public static final class Params extends AbstractUIBSocialGroupComment.Params<UIBSocialGroupCommentHTML> {
		
		public Params(@NonNull Context context, @NonNull WallComment comment) {
			super(context, comment);
		}
	}
	
}
