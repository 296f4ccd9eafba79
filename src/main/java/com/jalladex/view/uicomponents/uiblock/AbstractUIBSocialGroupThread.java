/*
 * Base for a block that shows a social group thread. applyParams fills the header from the
 * thread's author, time and comment count, then lets the subclass set the body text. The static
 * showHeader is shared with the comment block, so both kinds of post lay out their header the same
 * way.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SocialGroupThread;
import com.jalladex.utils.RETimeFormatter;

import java.util.Date;

public abstract class AbstractUIBSocialGroupThread<P extends AbstractUIBSocialGroupThread.Params<?>> extends AbstractUIB<P> {
	protected AbstractUIBSocialGroupThread(Context context) {
		super(context);
	}

	@Override
	protected void applyParams(P params) {
		super.applyParams(params);

		SocialGroupThread thread = params.socialGroupThread;
		showHeader(getInflatedView(), thread.display_name, thread.added_time, R.plurals.social_group_comment_count, thread.comment_count);
		setBodyTextFromSGT(thread);
	}

	protected abstract void setBodyTextFromSGT(SocialGroupThread sgt);

	/**
	 * addedTime is in seconds and is multiplied by 1000 for Date's milliseconds, so 1,500 becomes
	 * 1,500,000 ms. The count is passed twice: once to pick the plural form and once as the format
	 * argument. For example, 1 selects the singular form with 1 filled in.
	 */
	static void showHeader(View view, CharSequence author, long addedTime, int countPluralsId, int count) {
		((TextView) view.findViewById(R.id.component_ui_block_social_group_post_author_textview)).setText(author);
		((TextView) view.findViewById(R.id.component_ui_block_social_group_post_time_textview))
				.setText(RETimeFormatter.pastMessageTimeToString(view.getContext(), new Date(addedTime * 1000)));
		TextView countView = view.findViewById(R.id.component_ui_block_social_group_post_count_textview);
		countView.setText(view.getResources().getQuantityString(countPluralsId, count, count));
		// A zero count hides the count line instead of showing a zero.
		countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public abstract static class Params<U extends AbstractUIBSocialGroupThread<?>> extends AbstractUIBParams<U> {
		@NonNull final SocialGroupThread socialGroupThread;
		public boolean isTextEllipsized;

		public Params(Context context, SocialGroupThread socialGroupThread) {
			super(context);
			this.socialGroupThread = socialGroupThread;
		}
	}
}
