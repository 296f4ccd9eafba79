/*
 * The course announcement block in its HTML form, which shows the announcement's message_html in a
 * local-HTML web view instead of a TextView. AbstractUIBCourseAnnouncement drives the binding.
 * This class only adds the web view in initView and fills it when the base calls
 * setBodyTextFromAnnouncement.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.SchoolCourseAnnouncement;

public class UIBSchoolCourseAnnouncementHTML extends AbstractUIBCourseAnnouncement {

    private UIBVWebViewWithLocalHTML bodyWebView;

    UIBSchoolCourseAnnouncementHTML(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_ui_block_school_course_announcement_html;
    }

    @Override
    protected void initView(View vg) {
        // super.initView runs first, so the base class binds its views from the same inflated
        // layout before the body view is looked up.
        super.initView(vg);

        bodyWebView = vg.findViewById(R.id.component_ui_block_school_course_announcement_body_webview);
    }

    @Override
    protected void setBodyTextFromAnnouncement(@NonNull AbstractUIBCourseAnnouncement.Params params, @NonNull SchoolCourseAnnouncement announcement) {
        // A new params object is built on every bind, from message_html alone.
        // params.summaryViewMode is ignored here, whereas the raw variant uses it to turn link
        // detection off.
        bodyWebView.setParams(new UIBWebViewWithLocalHTML.Params(context).setRawHTMLText(announcement.message_html));
    }

    public static class Params extends AbstractUIBCourseAnnouncement.Params<UIBSchoolCourseAnnouncementHTML> {
        public Params(@NonNull Context context, @NonNull SchoolCourseAnnouncement schoolCourseAnnouncement) {
            super(context, schoolCourseAnnouncement);
        }
    }
}
