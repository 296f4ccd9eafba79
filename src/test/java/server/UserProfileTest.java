/*
 * Drives the user profile page against the platform server stub: friendship buttons, blocking,
 * reporting and messaging. Profiles are opened by deep link, views are found by visible text or
 * hint and tapped through the nearest clickable ancestor, and dialogs are read or confirmed. Tests
 * change the server data directly (friend requests, blocks, the session user) to set what the next
 * action gets back.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.radford.rumobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppTestBase;
import profile.UserProfilePage;

public class UserProfileTest extends AppTestBase
{
	/**
	 * Launches only on the first call in a test; later calls reuse the running activity and just
	 * open another profile.
	 */
	private void open(int userId)
	{
		if (app == null)
			launchSignedIn();
		controller().getDeepLinkHandler().openUri("rumobile://user/" + userId);
		settle();
	}

	/**
	 * Depth-first search for the first shown TextView whose text or hint equals the string;
	 * returns null when none matches.
	 */
	private static TextView find(View view, String text)
	{
		if (view instanceof TextView && view.isShown() && (text.contentEquals(((TextView) view).getText()) || text.equals(String.valueOf(((TextView) view).getHint()))))
			return (TextView) view;
		TextView found = null;
		for (int index = 0; found == null && view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++)
			found = find(((ViewGroup) view).getChildAt(index), text);
		return found;
	}

	private TextView find(String text)
	{
		return find(app.get().getWindow().getDecorView(), text);
	}

	/**
	 * Climbs to the first ancestor with a click listener, since the matched text is often a label
	 * inside a clickable row.
	 */
	private void tap(String text)
	{
		View view = find(text);
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
	}

	/**
	 * Joins message and title with "|" so one string checks both; confirm presses the positive
	 * button before settling.
	 */
	private String dialogMessage(boolean confirm)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage() + "|" + shadowOf(dialog).getTitle();
		if (confirm)
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		return message;
	}

	/**
	 * Keeps only the friendship-state labels, so exactly one state must be showing.
	 */
	private void assertRow(String row)
	{
		List<String> rows = new ArrayList<>(screenTexts());
		rows.retainAll(Arrays.asList("Add friend", "Working…", "Friend request sent", "Friends", "Accept"));
		assertEquals(Arrays.asList(row), rows);
	}

	@Test
	public void friendshipRowsFollowTheDataAndEachAnswerAndBlockingToggles()
	{
		open(5);
		assertRow("Friend request sent");
		open(2);
		assertTrue(screenTexts().containsAll(Arrays.asList("Bob Smith", "Add friend", "Message", "Block user", "Report user")));
		// "Working…" shows until the request settles, then the sent state appears.
		tap("Add friend");
		assertRow("Working…");
		settle();
		assertRow("Friend request sent");
		open(3);
		tap("Friends");
		dialogMessage(true);
		assertRow("Add friend");
		open(4);
		tap("Decline");
		dialogMessage(true);
		assertRow("Add friend");
		// With the {4, 1} request present the page offers Accept; clearing it before tapping makes
		// accepting fail, so the row stays at Accept with Decline still enabled, and putting it
		// back lets the second Accept succeed.
		PlatformServer.get().data.friend_requests.add(new int[] { 4, 1 });
		open(4);
		PlatformServer.get().data.friend_requests.clear();
		tap("Accept");
		dialogMessage(true);
		assertRow("Accept");
		assertTrue(find("Decline").isEnabled());
		PlatformServer.get().data.friend_requests.add(new int[] { 4, 1 });
		tap("Accept");
		dialogMessage(true);
		assertRow("Friends");
		open(6);
		tap("Add friend");
		settle();
		// Asking user 6 fails with the blocked message under an "Error" title, and the row returns
		// to "Add friend".
		assertEquals(app.get().getString(R.string.user_is_blocked_cannot_send_request) + "|Error", dialogMessage(false));
		assertRow("Add friend");

		open(2);
		tap("Block user");
		// Blocking asks first, then confirms; the server then holds [1, 2] under key 1.
		assertTrue(dialogMessage(true).startsWith(app.get().getString(R.string.block_user_question)));
		assertTrue(dialogMessage(false).endsWith("|Added to your blocklist"));
		assertEquals("[1, 2]", Arrays.toString(PlatformServer.get().data.blocks.get(1)));
		tap("Unblock user");
		dialogMessage(true);
		assertTrue(find("Block user") != null && PlatformServer.get().data.blocks.size() == 1);
	}

	@Test
	public void reportNeedsAReasonAndDetailsAndIsSentAgainAfterAFailure()
	{
		open(2);
		tap("Report user");
		settle();
		// Submit needs a reason; "Other" also needs non-blank details, with a counter from 225
		// that reads 200 after 25 typed characters.
		assertFalse(find("Submit").isEnabled());
		tap("Harassment or bullying");
		assertTrue(find("Submit").isEnabled());
		tap("Other");
		assertFalse(find("Submit").isEnabled());
		assertTrue(screenTexts().contains("225"));
		find("Tell us what happened").setText("   ");
		assertFalse(find("Submit").isEnabled());
		find("Tell us what happened").setText("Spam in every chat, 25 ch");
		assertTrue(screenTexts().contains("200"));
		// With no session user the server answers 401; once restored, the same report goes through
		// and the profile stays on top.
		PlatformServer.get().data.session_user_id = null;
		tap("Submit");
		settle();
		assertTrue(dialogMessage(false).startsWith(app.get().getString(R.string.request_error, 401)));
		PlatformServer.get().data.session_user_id = 1;
		tap("Submit");
		settle();
		assertTrue(dialogMessage(false).endsWith("|User reported"));
		assertTrue(controller().getMainView().getPageManager().getTopPage() instanceof UserProfilePage);
		PlatformServer.Report report = PlatformServer.get().data.user_reports.get(0);
		assertEquals(Arrays.asList(1, 2, 0, "Spam in every chat, 25 ch"), Arrays.asList(report.reporter_id, report.user_id, report.severity, report.text));
	}

	@Test
	public void messageSentShowsInTheChat()
	{
		open(2);
		tap("Message");
		settle();
		assertTrue(screenTexts().contains("Hi Jane, are you going to the career fair?"));
		find("Write a message").setText("Yes, see you there");
		tap("Send");
		settle();
		assertTrue(screenTexts().contains("Yes, see you there"));
	}
}
