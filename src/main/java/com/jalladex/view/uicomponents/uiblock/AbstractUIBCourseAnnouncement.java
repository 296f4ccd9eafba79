/*
 * Base UI block for a course announcement. initView caches the title and time text views, and
 * applyParams fills in the subject and a relative publish time before handing the body to the
 * subclass. Its Params carry the announcement and a summary mode flag for subclasses to use.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SchoolCourseAnnouncement;
import com.jalladex.utils.RETimeFormatter;

public abstract class AbstractUIBCourseAnnouncement extends AbstractUIB<AbstractUIBCourseAnnouncement.Params<?>> {
	private TextView titleTextView;
	private TextView timeTextView;

	protected AbstractUIBCourseAnnouncement(Context context) {
		super(context);
	}

	@Override
	protected void initView(View vg) {
		titleTextView = vg.findViewById(R.id.component_ui_block_school_course_announcement_title_textview);
		timeTextView = vg.findViewById(R.id.component_ui_block_school_course_announcement_time_textview);
	}

	@Override
	protected void applyParams(Params<?> params) {
		super.applyParams(params);

		SchoolCourseAnnouncement announcement = params.schoolCourseAnnouncement;
		titleTextView.setText(announcement.subject);
		// A missing or unparsable publish_time parses to null and shows as an empty string.
		timeTextView.setText(RETimeFormatter.pastMessageTimeToString(context, RETimeFormatter.TimeParser.parse(announcement.publish_time)));
		// Called last, after the common fields are set, so subclasses only need to add the body.
		setBodyTextFromAnnouncement(params, announcement);
	}

	protected abstract void setBodyTextFromAnnouncement(Params<?> params, SchoolCourseAnnouncement announcement);

	public abstract static class Params<U extends AbstractUIBCourseAnnouncement> extends AbstractUIBParams<U> {
		@NonNull final SchoolCourseAnnouncement schoolCourseAnnouncement;
		boolean summaryViewMode;

		public Params(Context context, SchoolCourseAnnouncement schoolCourseAnnouncement) {
			super(context);

			this.schoolCourseAnnouncement = schoolCourseAnnouncement;
		}

		@SuppressWarnings("unchecked")
		public <T extends Params<U>> T setSummaryViewMode(boolean summaryViewMode) {
			this.summaryViewMode = summaryViewMode;
			// The unchecked cast lets chained setters keep the caller's concrete params type.
			return (T) this;
		}
	}
}
