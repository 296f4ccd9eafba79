/*
 * Drives the discussion screens from a deep link, a notification open and the composer, and reads
 * back what each page shows. Each test opens a group by number with a signed-in launch, then
 * inspects the frame of whichever page is on top of the page manager, so every check follows the
 * latest navigation. Posts go through the composer field and its Send label, and the group, thread
 * and reply pages are checked as they are pushed and then popped with back.
 */
package app.discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.radford.rumobile.R;

import java.util.List;

import org.junit.Test;

import app.AppTestBase;

public class DiscussionsTest extends AppTestBase
{
	/**
	 * Body of a seeded thread; it contains a URL so the list row and the full thread view can be
	 * compared on link detection.
	 */
	private static final String NOTES = "Notes from Monday? The slides are at https://www.radford.edu/biol101";

	/**
	 * Starts a signed-in activity from a view intent on the discussions URI for this group, then
	 * settles so the loaded page is on top before callers read it.
	 */
	private void openGroup(int groupId)
	{
		launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://discussions/" + groupId)));
		settle();
	}

	/**
	 * Read again on each call because navigation replaces the top page; a kept frame would belong
	 * to a page no longer shown.
	 */
	private View top()
	{
		return controller().getMainView().getPageManager().getTopPage().getFrame();
	}

	@Test
	public void aDeepLinkShowsTheGroupsThreadsAndPostsWithinItsLimit()
	{
		openGroup(3);

		List<String> texts = texts(top());
		assertEquals(List.of("Back", "Discussions"), texts.subList(0, 2));
		assertTrue(texts.containsAll(List.of("Bob Smith", "2 comments", NOTES, "Jane Doe")));
		// The word "club" belongs to the thread opened later through the notification, so it must
		// not appear in this group's list.
		assertFalse(texts.toString().contains("club"));
		assertEquals(View.GONE, top().findViewById(R.id.page_wait_view).getVisibility());
		TextView listed = top().findViewById(R.id.component_ui_block_social_group_thread_body_textview);
		// List rows clamp the body to two lines and skip link detection; the thread test shows the
		// full view lifting both limits.
		assertEquals(2, listed.getMaxLines());
		assertEquals(0, listed.getUrls().length);
		// 250 characters go in and a 200-character body shows up, so the post is cut to 200; the
		// composer is emptied after sending.
		post("x".repeat(250));
		assertEquals("", ((EditText) top().findViewById(R.id.social_group_posts_composer_text)).getText().toString());
		assertTrue(texts(top()).contains("x".repeat(200)));

		// Same type and object id pair as the notification extras in the activity test: type 5 for
		// object 2 lands on a thread whose body is HTML.
		controller().getDeepLinkHandler().openNotification(5, 2);
		settle();
		assertTrue(texts(top()).containsAll(List.of("Discussions", "Bob Smith", "1 comment")));
		WebView thread = top().findViewById(R.id.component_ui_block_social_group_thread_body_webview);
		// HTML bodies go to the web view rather than the text view, and the markup passed in is
		// compared exactly.
		assertEquals("<p>The club meets on <b>Friday</b>.</p>", shadowOf(thread).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aMissingGroupSaysSoAndHasNoComposer()
	{
		openGroup(99);

		assertTrue(texts(top()).contains("This group is not available."));
		assertFalse(top().findViewById(R.id.social_group_posts_composer).isShown());
		assertEquals(View.GONE, top().findViewById(R.id.page_wait_view).getVisibility());
	}

	@Test
	public void aThreadShowsItsCommentsAndACommentItsReplies()
	{
		openGroup(3);
		clickText(top(), NOTES);
		assertTrue(texts(top()).containsAll(List.of("Thread", NOTES, "I have them, I will upload them tonight.", "1 reply")));
		TextView full = top().findViewById(R.id.component_ui_block_social_group_thread_body_textview);
		assertEquals(Integer.MAX_VALUE, full.getMaxLines());
		assertEquals(1, full.getUrls().length);
		WebView html = top().findViewById(R.id.component_ui_block_social_group_comment_body_webview);
		assertEquals("<p>The recording is up <i>now</i>.</p>", shadowOf(html).getLastLoadDataWithBaseURL().data);

		// The whitespace-only post must add nothing: the count checked after going back is 3, the
		// 2 seeded comments plus "A first comment".
		post("  ");
		post("A first comment");
		assertTrue(texts(top()).contains("A first comment"));

		clickText(top(), "I have them, I will upload them tonight.");
		List<String> texts = texts(top());
		// The whole text list is pinned in order; entries 3 and 7 are taken from the list itself,
		// so only their position is fixed, not their value.
		assertEquals(List.of("Back", "Comments", "Jane Doe", texts.get(3), "1 reply", "I have them, I will upload them tonight.", "Bob Smith", texts.get(7), "Thanks, Jane!", "Send"), texts);
		post("Welcome");
		assertTrue(texts(top()).containsAll(List.of("Thanks, Jane!", "Welcome")));
		// Back pops the reply page, so the new reply is no longer on screen; the second back
		// returns to the group list.
		app.get().onBackPressed();
		settle();
		assertFalse(texts(top()).contains("Welcome"));
		app.get().onBackPressed();
		settle();
		assertTrue(texts(top()).containsAll(List.of(NOTES, "3 comments")));
	}

	/**
	 * Uses whichever composer is on the current top page, so the same helper posts to a group, a
	 * thread or a comment.
	 */
	private void post(String text)
	{
		((EditText) top().findViewById(R.id.social_group_posts_composer_text)).setText(text);
		clickText(top(), "Send");
	}
}
