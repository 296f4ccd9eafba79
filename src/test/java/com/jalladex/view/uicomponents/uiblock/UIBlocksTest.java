/*
 * Builds single UI blocks in a plain Robolectric activity and checks what each inflated view shows
 * after creation and after setParams. Each block is added to a fresh UIBlocksContainer through
 * addUIBlockItem, which returns the block so its params can be read, changed and applied again;
 * views are then found by their child position in the container. Covered here are the radio row,
 * three forms of a course announcement, and the selectable button's colours, toggle and
 * accessibility text.
 */
package com.jalladex.view.uicomponents.uiblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalladex.studentlifemobileapi.resource.SchoolCourseAnnouncement;
import com.radford.rumobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import drawable.RoundedBackgroundDrawable;

@RunWith(RobolectricTestRunner.class)
public class UIBlocksTest {
	private Activity context;
	private UIBlocksContainer container;

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		container = new UIBlocksContainer(context);
	}

	@Test
	public void rowItemRadioShowsTitleAndState() {
		UIBRowItemRadio row = container.addUIBlockItem(context, new UIBRowItemRadio.Params(context)
				.setTitle("Weekly digest")
				.setSelected(true));
		View view = container.getChildAt(0);
		CompoundButton radio = view.findViewById(R.id.component_ui_block_row_item_radio_button);

		assertEquals("Weekly digest", text(view, R.id.component_ui_block_row_item_radio_base));
		assertTrue(radio.isChecked());

		// The changed params are applied to the same radio view found above, so the view is
		// updated in place rather than replaced.
		row.setParams(row.getParams().setSelected(false));
		assertFalse(radio.isChecked());
	}

	@Test
	public void courseAnnouncementBlocks() {
		SchoolCourseAnnouncement announcement = new SchoolCourseAnnouncement();
		announcement.subject = "Exam moved";
		// Published 300 seconds before now, cut to whole seconds, so the compact time reads "5
		// minutes ago".
		announcement.publish_time = Instant.now().truncatedTo(ChronoUnit.SECONDS).minusSeconds(300).toString();
		announcement.message = "Details at https://example.edu/exam";
		announcement.message_html = "<p>Room <b>B12</b></p>";

		// Added in order, so the compact, raw and HTML blocks sit at child positions 0, 1 and 2.
		UIBSchoolCourseAnnouncementCompact compact = container.addUIBlockItem(context,
				new UIBSchoolCourseAnnouncementCompact.Params(context, announcement));
		UIBSchoolCourseAnnouncementRaw raw = container.addUIBlockItem(context,
				new UIBSchoolCourseAnnouncementRaw.Params(context, announcement));
		container.addUIBlockItem(context, new UIBSchoolCourseAnnouncementHTML.Params(context, announcement));

		TextView time = container.getChildAt(0).findViewById(R.id.component_ui_block_school_course_announcement_compact_time_textview);
		assertEquals("5 minutes ago", time.getText().toString());
		// Unread time text is dark grey and turns plain grey once the params mark it read.
		assertEquals(context.getColor(R.color.dark_gray4), time.getCurrentTextColor());
		compact.setParams(compact.getParams().setRead(true));
		assertEquals(context.getColor(R.color.gray), time.getCurrentTextColor());

		View rawView = container.getChildAt(1);
		TextView body = rawView.findViewById(R.id.component_ui_block_school_course_announcement_body_textview);
		assertEquals("Exam moved", text(rawView, R.id.component_ui_block_school_course_announcement_title_textview));
		assertEquals(announcement.message, body.getText().toString());
		// The raw body links the URL in the message; summary mode drops link detection on the same
		// text view.
		assertEquals(1, body.getUrls().length);
		raw.setParams(raw.getParams().setSummaryViewMode(true));
		assertEquals(0, body.getUrls().length);

		WebView web = container.getChildAt(2).findViewById(R.id.component_ui_block_school_course_announcement_body_webview);
		// The HTML form loads message_html into the web view unchanged.
		assertEquals(announcement.message_html, shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void selectableButtonStylesColoursAndToggle() {
		ShadowAccessibilityManager accessibility = shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
		// Enabling accessibility lets the shadow collect sent events, so the spoken text can be
		// checked.
		accessibility.setEnabled(true);
		List<View> clicks = new ArrayList<>();
		UIBSelectableButton.Params params = new UIBSelectableButton.Params(context)
				.setSelectableButtonStyle(UIBSelectableButton.UIBSelectableButtonStyle.CHECKBOX)
				.setText("Vegetarian")
				.setOnClickListener(clicks::add);
		UIBSelectableButton button = container.addUIBlockItem(context, params);

		View view = button.getInflatedView();
		CompoundButton check = view.findViewById(R.id.ui_block_selectable_button_check);
		CompoundButton radio = view.findViewById(R.id.ui_block_selectable_button_radio);
		View overlay = view.findViewById(R.id.ui_block_selectable_button_overlay);
		RoundedBackgroundDrawable background = (RoundedBackgroundDrawable) view.findViewById(R.id.ui_block_selectable_button_background).getBackground();

		assertEquals(View.VISIBLE, check.getVisibility());
		assertEquals(View.GONE, radio.getVisibility());
		assertEquals("Vegetarian", check.getText().toString());
		assertEquals(context.getColor(R.color.dark_gray3), check.getCurrentTextColor());
		// Unselected checkbox style: light grey fill with a white stroke; the selected radio style
		// below flips to a transparent fill, a theme-colour stroke and white text.
		assertEquals(context.getColor(R.color.light_gray), background.getFillColor());
		assertEquals(Color.WHITE, background.getStrokeColor());
		assertEquals("Vegetarian, not selected", overlay.getContentDescription().toString());

		// Clicking the overlay toggles the checkbox and passes the overlay view itself to the
		// listener.
		overlay.performClick();
		assertTrue(check.isChecked());
		assertEquals(List.of(overlay), clicks);
		List<CharSequence> spoken = accessibility.getSentAccessibilityEvents().get(0).getText();
		assertEquals("not selected", spoken.get(0).toString());

		// Style and selection change in one setParams call: the checkbox is hidden and the radio
		// shown and checked, on the same views read earlier.
		button.setParams(params.setSelected(true).setSelectableButtonStyle(UIBSelectableButton.UIBSelectableButtonStyle.RADIOBUTTON));
		assertEquals(View.GONE, check.getVisibility());
		assertTrue(radio.isChecked());
		assertEquals(Color.WHITE, radio.getCurrentTextColor());
		assertEquals(Color.TRANSPARENT, background.getFillColor());
		assertEquals(context.getColor(R.color.theme_color), background.getStrokeColor());
		assertEquals("Vegetarian, selected", overlay.getContentDescription().toString());
	}

	/**
	 * Casts to TextView, so the id must name a text view inside the given root.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
