/*
 * Community tab tests covering the list of categories, channels and groups with unread markers.
 * They also check the empty state and switching the acting member with the use-as picker.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.radford.rumobile.R;

import java.util.Arrays;

import org.junit.Test;

import app.AppTestBase;
import app.model.CommunityModel;

public class CommunityPageTest extends AppTestBase
{
	/**
	 * Deep link straight to the community page.
	 */
	private static Intent community()
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://community"));
	}

	@Test
	public void communityTabListsCategoriesChannelsAndGroupsWithUnreadMarkers()
	{
		launchSignedIn();
		controller().getMainView().selectTab(1);
		settle();
		// Fixed order of the first 22 visible texts, each header followed by its rows, with "New"
		// marking each unread row.
		assertEquals(Arrays.asList("Community", "Use the community as", "Yourself", "Membership requests pending: 1", "Feeds and channels (2 unread)", "Campus News", "New post in Campus News", "New",
			"Events", "Campus Radio", "Campus Radio posted", "New", "Bookstore Deals", "Channels needing approval (1 unread)", "Student Senate", "Student Senate posted", "New",
			"Groups (1 unread)", "chess club", "New thread in chess club", "New", "Rowing Club"), screenTexts().subList(0, 22));
		// Opening Campus News and going back marks it read, which drops the feeds count from 2 to
		// 1.
		clickText(app.get().getWindow().getDecorView(), "Campus News");
		app.get().onBackPressed();
		settle();
		assertTrue(screenTexts().contains("Feeds and channels (1 unread)"));
		// Turning channels off and notifying the model must remove the membership and use-as rows
		// without a relaunch.
		controller().getModel().getCommunityConfig().getAppConfiguration().channels_enabled = false;
		controller().getModel().notifyModelChanged();
		assertFalse(screenTexts().contains("Membership requests pending: 1") || screenTexts().contains("Use the community as"));
		// launch replaces app, so the @After closeApp tears down this second activity.
		closeApp();

		launch("src/test/resources/data/community_empty.json", community());
		assertTrue(screenTexts().contains(app.get().getString(R.string.community_empty_state_hint_as_user)));
	}

	@Test
	public void usingAStoreShowsItsChannelsAndPickingYourselfClearsIt()
	{
		launchSignedIn(community());
		clickText(app.get().getWindow().getDecorView(), "Use the community as");
		assertTrue(screenTexts().containsAll(Arrays.asList("Use as", "jdoe", "RU Radio Shop", "University Bookstore", "Coffee Corner")));
		((EditText) app.get().findViewById(R.id.component_ui_block_search_header_56_dp_edit_text)).setText("BOOK");
		settle();
		// An upper-case query still finds University Bookstore, which is tapped next, while other
		// entries are filtered out.
		assertFalse(screenTexts().contains("jdoe") || screenTexts().contains("Coffee Corner"));
		clickText(app.get().getWindow().getDecorView(), "University Bookstore");

		CommunityModel model = controller().getModel().getCommunityModel();
		// The picked store's id is 2, and only its channels remain.
		assertEquals(2, model.getUseAsMemberSelection().getFirst().id);
		assertTrue(screenTexts().contains("Bookstore Deals") && !screenTexts().contains("Campus News"));

		// Reopens the picker; Coffee Corner has nothing to show, so the host empty hint appears.
		clickText(app.get().getWindow().getDecorView(), "University Bookstore"); // the use-as row
		clickText(app.get().getWindow().getDecorView(), "Coffee Corner");
		assertTrue(screenTexts().contains(app.get().getString(R.string.community_empty_state_hint_as_host)));
		clickText(app.get().getWindow().getDecorView(), "Coffee Corner");
		// Choosing jdoe, the user, clears the selection to null and restores the full list.
		clickText(app.get().getWindow().getDecorView(), "jdoe");
		assertNull(model.getUseAsMemberSelection());
		assertTrue(screenTexts().containsAll(Arrays.asList("Yourself", "Campus News", "Rowing Club")));
	}
}
