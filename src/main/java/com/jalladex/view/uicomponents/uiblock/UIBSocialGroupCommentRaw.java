/*
 * The social group comment block in its plain-text form, which puts the comment's plain text into
 * a TextView. AbstractUIBSocialGroupComment drives the binding. This class looks up the body view
 * after the base initView and fills it when the base calls setBodyTextFromSGC.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.WallComment;

public class UIBSocialGroupCommentRaw extends AbstractUIBSocialGroupComment<UIBSocialGroupCommentRaw.Params> {
	
	private TextView bodyTextView;

	UIBSocialGroupCommentRaw(@NonNull Context context) {
		super(context);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.component_ui_block_social_group_comment_raw;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		bodyTextView = view.findViewById(R.id.component_ui_block_social_group_comment_body_textview);
	}
	
	@Override
	protected void setBodyTextFromSGC(@NonNull WallComment comment) {
		// Shows the plain_text field of getCommentRawText. No auto-link mask or line limit is set
		// here, unlike the thread and announcement raw blocks.
		bodyTextView.setText(comment.getCommentRawText().plain_text);
	}
	
	
	//******************************
	// UIBSocialGroupCommentRaw.Params
	//******************************
	
	public static final class Params extends AbstractUIBSocialGroupComment.Params<UIBSocialGroupCommentRaw> {
		
		public Params(@NonNull Context context, @NonNull WallComment comment) {
			super(context, comment);
		}
	}
	
}
