package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.WallComment;

/**
 * Discussion comment: author, time and reply count (set with setHeader) here, the body in the
 * subclass (setBodyTextFromSGC). Subclass layouts include the shared post header and count views.
 */
public abstract class AbstractUIBSocialGroupComment<P extends AbstractUIBSocialGroupComment.Params<?>> extends AbstractUIB<P> {

    protected AbstractUIBSocialGroupComment(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void applyParams(@NonNull P params) {
        super.applyParams(params);

        AbstractUIBSocialGroupThread.showPostHeader(getInflatedView(), params.author, params.addedTime,
                context.getResources().getQuantityString(R.plurals.social_group_reply_count, params.replyCount, params.replyCount), params.replyCount);
        setBodyTextFromSGC(params.comment);
    }

    protected abstract void setBodyTextFromSGC(@NonNull WallComment comment);

    public abstract static class Params<U extends AbstractUIBSocialGroupComment<?>> extends AbstractUIBParams<U> {

        @NonNull final WallComment comment;
        @Nullable CharSequence author;
        long addedTime;
        int replyCount;

        public Params(@NonNull Context context, @NonNull WallComment comment) {
            super(context);

            this.comment = comment;
        }

        /**
         * The comment's author, time (epoch seconds) and number of replies.
         */
        public Params<U> setHeader(@Nullable CharSequence author, long addedTime, int replyCount) {
            this.author = author;
            this.addedTime = addedTime;
            this.replyCount = replyCount;
            return this;
        }
    }
}
