/*
 * The social group thread block in its HTML form, which shows the thread's message_html in a
 * local-HTML web view. AbstractUIBSocialGroupThread drives the binding. This class adds the web
 * view in initView after the base views and renders the body when the base calls
 * setBodyTextFromSGT.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;

public class UIBSocialGroupThreadHTML extends AbstractUIBSocialGroupThread<UIBSocialGroupThreadHTML.Params> {
	
	private UIBVWebViewWithLocalHTML mBodyWebView;

	UIBSocialGroupThreadHTML(@NonNull Context context) {
		super(context);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_social_group_thread_html;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		mBodyWebView = view.findViewById(R.id.component_ui_block_social_group_thread_body_webview);
	}
	
	@Override
	protected void setBodyTextFromSGT(@NonNull SocialGroupThread sgt) {
		// Builds new web view params on every bind from message_html alone. Unlike the raw thread
		// block, there is no line limit or collapsed mode.
		mBodyWebView.setParams(new UIBWebViewWithLocalHTML.Params(context).setRawHTMLText(sgt.message_html));
	}
	
	
	//******************************
	// UIBSocialGroupThreadHTML.Params
	//******************************
	
	public static final class Params extends AbstractUIBSocialGroupThread.Params<UIBSocialGroupThreadHTML> {
		
		public Params(@NonNull Context context, @NonNull SocialGroupThread socialGroupThread) {
			super(context, socialGroupThread);
		}
	}
	
}
