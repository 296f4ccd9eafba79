package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.WallComment;

/**
 * Discussion comment: the shared post header (set with setHeader) here, the body in the
 * subclass (setBodyTextFromSGC).
 */
public abstract class AbstractUIBSocialGroupComment<P extends AbstractUIBSocialGroupComment.Params<?>> extends AbstractUIB<P> {

	protected AbstractUIBSocialGroupComment(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void applyParams(@NonNull P params) {
		super.applyParams(params);

		AbstractUIBSocialGroupThread.showHeader(getInflatedView(), params.author, params.addedTime, R.plurals.social_group_reply_count, params.replyCount);
		setBodyTextFromSGC(params.comment);
	}

	protected abstract void setBodyTextFromSGC(@NonNull WallComment comment);

	public abstract static class Params<U extends AbstractUIBSocialGroupComment<?>> extends AbstractUIBParams<U> {

		@NonNull final WallComment comment;
		CharSequence author;
		long addedTime;
		int replyCount;

		public Params(@NonNull Context context, @NonNull WallComment comment) {
			super(context);
			this.comment = comment;
		}

		/**
		 * The author, time (epoch seconds) and number of replies.
		 */
		public Params<U> setHeader(CharSequence author, long addedTime, int replyCount) {
			this.author = author;
			this.addedTime = addedTime;
			this.replyCount = replyCount;
			return this;
		}
	}
}
