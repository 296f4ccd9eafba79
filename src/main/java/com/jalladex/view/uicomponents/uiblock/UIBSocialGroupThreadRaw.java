/*
 * The social group thread block in its plain-text form, which can show the body collapsed or
 * expanded. applyParams picks the line limit and link detection from params.isTextEllipsized. It
 * then lets the base bind the thread, and the base calls setBodyTextFromSGT to put the message's
 * plain text into the TextView.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;

public class UIBSocialGroupThreadRaw extends AbstractUIBSocialGroupThread<UIBSocialGroupThreadRaw.Params> {
	
	private TextView bodyTextView;
	
	UIBSocialGroupThreadRaw(@NonNull Context context) {
		super(context);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_social_group_thread_raw;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		bodyTextView = view.findViewById(R.id.component_ui_block_social_group_thread_body_textview);
	}
	
	@Override
	protected void setBodyTextFromSGT(@NonNull SocialGroupThread sgt) {
		// Takes plain_text from the thread's message. Any links in it depend on the mask already
		// set by applyParams.
		bodyTextView.setText(sgt.message.plain_text);
	}
	
	@Override
	protected void applyParams(@NonNull Params params) {
		
		// Collapsed shows two lines with no links. Expanded uses Integer.MAX_VALUE, which in
		// effect removes the limit, and detects every Linkify kind.
		bodyTextView.setMaxLines(params.isTextEllipsized ? 2 : Integer.MAX_VALUE);
		bodyTextView.setAutoLinkMask(params.isTextEllipsized ? 0 : Linkify.ALL);
		super.applyParams(params); // after the mask: links are found when the text is set
	}
	
	
	//******************************
	// UIBSocialGroupThreadRaw.Params
	//******************************
	
	public static final class Params extends AbstractUIBSocialGroupThread.Params<UIBSocialGroupThreadRaw> {
		
		public Params(@NonNull Context context, @NonNull SocialGroupThread socialGroupThread) {
			super(context, socialGroupThread);
		}
	}
	
}
