/*
 * Base for a block that shows one social group comment. applyParams passes the author, time and
 * reply count to the thread block's shared header routine. The subclass then fills in the comment
 * body.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupComment;
import com.jalladex.studentlifemobileapi.resource.WallComment;

public abstract class AbstractUIBSocialGroupComment<P extends AbstractUIBSocialGroupComment.Params<?>> extends AbstractUIB<P> {
	protected AbstractUIBSocialGroupComment(Context context) {
		super(context);
	}

	@Override
	protected void applyParams(P params) {
		super.applyParams(params);

		// Params accept any WallComment, but this cast needs a SocialGroupComment at run time.
		SocialGroupComment comment = (SocialGroupComment) params.comment;
		// Uses the reply-count plural, so a comment with zero replies shows no count line.
		AbstractUIBSocialGroupThread.showHeader(getInflatedView(), comment.display_name, comment.added_time, R.plurals.social_group_reply_count, comment.reply_count);
		setBodyTextFromSGC(comment);
	}

	protected abstract void setBodyTextFromSGC(WallComment comment);

	public abstract static class Params<U extends AbstractUIBSocialGroupComment<?>> extends AbstractUIBParams<U> {
		@NonNull final WallComment comment;

		public Params(Context context, WallComment comment) {
			super(context);
			this.comment = comment;
		}
	}
}
