/*
 * Binds one SchoolCourseAnnouncement into a compact row made of an icon and three text views:
 * subject, publish time and message. The caller builds Params with the announcement and may call
 * setRead. applyParams reads both values after the superclass step and restyles the whole row from
 * the read flag. initView must already have found the four views, because applyParams uses them
 * without null checks.
 */
package com.jalladex.view.uicomponents.uiblock;

import resources.ResourceUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.uicomponents.ViewWithFlatScaledBackground;
import com.jalladex.studentlifemobileapi.resource.SchoolCourseAnnouncement;
import com.jalladex.utils.RETimeFormatter;

public class UIBSchoolCourseAnnouncementCompact extends AbstractUIB<UIBSchoolCourseAnnouncementCompact.Params> {

    private ViewWithFlatScaledBackground iconView;

    private TextView titleTextView;
    private TextView timeTextView;
    private TextView messageTextView;

    public UIBSchoolCourseAnnouncementCompact(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_school_course_announcement_compact;
    }

    @Override
    protected void initView(View vg) {
        iconView     = vg.findViewById(R.id.component_ui_block_school_course_announcement_compact_icon);

        titleTextView   = vg.findViewById(R.id.component_ui_block_school_course_announcement_compact_title_textview);
        timeTextView    = vg.findViewById(R.id.component_ui_block_school_course_announcement_compact_time_textview);
        messageTextView = vg.findViewById(R.id.component_ui_block_school_course_announcement_compact_message_textview);
    }

    @Override
    protected void applyParams(@NonNull Params params) {
        super.applyParams(params);

        // When the item is read, the icon's paints take the gray resource color. When unread, they
        // are all set to transparent.
        int color = params.isRead ? ResourceUtils.getColor(context, R.color.gray) : Color.TRANSPARENT;
        iconView.setAllPaintColors(color);

        // All three text views share one color: gray when read and dark_gray4 when unread. Read
        // and unread rows differ in tone only, not in layout.
        int textColor = ResourceUtils.getColor(context, params.isRead ? R.color.gray : R.color.dark_gray4);

        titleTextView.setTextColor(textColor);
        timeTextView.setTextColor(textColor);
        messageTextView.setTextColor(textColor);

        SchoolCourseAnnouncement sca = params.schoolCourseAnnouncement;

        titleTextView.setText(sca.subject);
        // publish_time is first parsed by RETimeFormatter.TimeParser. The result is then formatted
        // as a past message time with this block's context.
        timeTextView.setText(RETimeFormatter.pastMessageTimeToString(context, RETimeFormatter.TimeParser.parse(sca.publish_time)));
        messageTextView.setText(sca.message);
    }

    public static class Params extends AbstractUIBParams<UIBSchoolCourseAnnouncementCompact> {

        @NonNull private final SchoolCourseAnnouncement schoolCourseAnnouncement;
        /**
         * Defaults to unread, so the row shows dark text unless setRead(true) is called before
         * binding.
         */
        private boolean isRead = false;

        public Params(@NonNull Context context, @NonNull SchoolCourseAnnouncement schoolCourseAnnouncement) {
            super(context);

            this.schoolCourseAnnouncement = schoolCourseAnnouncement;
        }

        public Params setRead(boolean isRead) {
            this.isRead = isRead;
            return this;
        }
    }
}
