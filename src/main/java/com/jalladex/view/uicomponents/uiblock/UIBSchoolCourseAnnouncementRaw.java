/*
 * The course announcement block in its plain-text form, which shows announcement.message in a
 * TextView. AbstractUIBCourseAnnouncement drives the binding and calls
 * setBodyTextFromAnnouncement. This class adds only the body view in initView and decides link
 * detection from the params.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SchoolCourseAnnouncement;

public class UIBSchoolCourseAnnouncementRaw extends AbstractUIBCourseAnnouncement {

    private TextView bodyTextView;

    UIBSchoolCourseAnnouncementRaw(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_school_course_announcement_raw;
    }

    @Override
    protected void initView(View vg) {
        super.initView(vg);

        bodyTextView = vg.findViewById(R.id.component_ui_block_school_course_announcement_body_textview);
    }

    @Override
    protected void setBodyTextFromAnnouncement(@NonNull AbstractUIBCourseAnnouncement.Params params, @NonNull SchoolCourseAnnouncement announcement) {
        // The mask is set before setText because TextView applies auto-linking when text is set.
        // In summary mode the mask is 0, so no links are made; otherwise every Linkify kind is
        // detected.
        bodyTextView.setAutoLinkMask(params.summaryViewMode ? 0 : Linkify.ALL);
        bodyTextView.setText(announcement.message);
    }

    public static class Params extends AbstractUIBCourseAnnouncement.Params<UIBSchoolCourseAnnouncementRaw> {
        public Params(@NonNull Context context, @NonNull SchoolCourseAnnouncement schoolCourseAnnouncement) {
            super(context, schoolCourseAnnouncement);
        }
    }
}
