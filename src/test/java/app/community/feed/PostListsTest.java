/*
 * Feed and channel post tests covering lists, search, row actions through the More menu, comment
 * threads and channel permissions. Results are checked both on screen and in PlatformServer's
 * stored state.
 */
package app.community.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.CommunityMemberType;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.UseAsMemberInfo;
import com.radford.rumobile.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppContext;
import app.AppTestBase;
import app.channels.ChannelPermissions;
import app.common.Pair;
import app.community.thread.CampusWallCommentPage;
import app.community.thread.CampusWallThreadPage;
import server.PlatformServer;

/**
 * A 2000 dp tall screen lets each ListView lay out more rows at once, and row can only find rows
 * that exist as children.
 */
@Config(qualifiers = "h2000dp")
public class PostListsTest extends AppTestBase
{
	/**
	 * Post texts from the default server data.
	 */
	private static final String LIBRARY = "Library hours extended during finals week";
	private static final String CONCERT = "Spring concert tickets on sale Friday";
	private static final String CHESS = "Anyone up for chess tonight?";

	private View row(String text)
	{
		return row(app.get().getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search for the first shown direct child of a ListView whose texts contain text;
	 * returns null if there is none.
	 */
	private static View row(View view, String text)
	{
		View found = view.getParent() instanceof ListView && view.isShown() && texts(view).contains(text) ? view : null;
		for (int index = 0; found == null && view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++)
			found = row(((ViewGroup) view).getChildAt(index), text);
		return found;
	}

	private void open(String text)
	{
		row(text).performClick();
		settle();
	}

	private void act(String post, String action)
	{
		// Opens the row's More menu, then clicks the dialog item whose label equals action.
		clickText(row(post), "More");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(action));
		settle();
	}

	/**
	 * Writes into an EditText on the top page, then settles so the search or composer can react.
	 */
	private void type(int id, String text)
	{
		((EditText) controller().getMainView().getPageManager().getTopPage().getFrame().findViewById(id)).setText(text);
		settle();
	}

	@Test
	public void myFeedListsThePostsAndASearchNarrowsThem()
	{
		launchSignedIn();
		assertTrue(screenTexts().containsAll(Arrays.asList(LIBRARY, CONCERT, CHESS)));
		type(R.id.component_ui_block_search_header_home_edit_text, "chess");
		assertTrue(screenTexts().contains(CHESS) && !screenTexts().contains(CONCERT));
	}

	@Test
	public void categoryFeedShowsItsNameAndPostsAndCountsItsNotificationsViewed()
	{
		launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://category/1")));
		assertEquals("Campus News", controller().getMainView().getPageManager().getTopPage().getTitleString());
		assertTrue(screenTexts().contains(LIBRARY) && !screenTexts().contains(CONCERT));
		// Opening the category marks its first notification on the server, so read_at_epoch is no
		// longer -1.
		assertTrue(PlatformServer.get().getUserNotifications().body.get(0).read_at_epoch != -1L);
	}

	@Test
	public void rowsShowThePostAndActOnIt()
	{
		launchSignedIn();
		// The Library row shows the author with a check mark, the category, the liked state and
		// both counts.
		assertTrue(texts(row(LIBRARY)).containsAll(Arrays.asList("Bob Smith ✔", "Campus News", "Liked", "2 likes", "2 comments")));
		// Texts 2 to 4 of the chess row are the body, the flagged marker and the Like button.
		assertEquals(Arrays.asList(CHESS, "Flagged", "Like"), texts(row(CHESS)).subList(2, 5));
		clickText(row(CONCERT), "Like");
		assertTrue(texts(row(CONCERT)).containsAll(Arrays.asList("Events", "Liked", "1 like")));
		act(CONCERT, "Hide");
		// Hiding is stored on the server for thread 2, and the row stays listed with a Hidden
		// marker.
		assertTrue(PlatformServer.get().getCampusWallThread(2).body.is_hidden && texts(row(CONCERT)).contains("Hidden"));
	}

	@Test
	public void onlyTheFirstPageDecidesTheEmptyStateByTheQuery()
	{
		launchSignedIn();
		// One-element arrays let the lambdas read and change values that the test also sets.
		String[] query = { null };
		int[] shown = { 0 };
		// Passes a query supplier and an empty-state reporter that records the message id, or -1
		// when hidden, and forces search on.
		FilterableThreadList list = new FilterableThreadList(controller().getMainView(), controller().getMainView().getPageManager().getTopPage(), () -> query[0],
				new PullToRefreshListViewContainer(app.get()), (activity, visible, icon, message) -> shown[0] = visible ? message : -1, null)
		{
			@Override
			protected boolean isSearchEnabled()
			{
				return true;
			}
		};
		Runnable none = () -> { };
		list.setSearchText("nothing like it");
		// Start 1 is the first page; with no query, the empty result shows no_posts even though
		// search text is set.
		list.loadThreads(1, 20, none, none);
		settle();
		assertEquals(R.string.no_posts, shown[0]);
		query[0] = "category:7";
		// A query switches the first page's empty state to no_search_results.
		list.loadThreads(1, 20, none, none);
		settle();
		assertEquals(R.string.no_search_results, shown[0]);
		shown[0] = 0;
		// Start 21 is the second page of 20, which leaves the empty state alone, so shown stays 0.
		list.loadThreads(21, 20, none, none);
		settle();
		assertEquals(0, shown[0]);
	}

	@Test
	public void aPostShowsItsCommentsTakesOneFailsApartFromNoneAndOpensOne()
	{
		launchSignedIn();
		open(CONCERT);
		// A post with no comments shows the empty hint, not an error.
		assertTrue(screenTexts().contains("No comments yet."));
		controller().getMainView().showHome();
		settle();
		clickText(row(LIBRARY), "2 comments");
		assertTrue(screenTexts().containsAll(Arrays.asList(LIBRARY, "Great news!", "Open until midnight")));
		type(R.id.composer_text, "See you there");
		clickText(app.get().getWindow().getDecorView(), "Send");
		// Sending updates both the thread and the comment count on the home row.
		assertTrue(screenTexts().contains("See you there") && texts(row(LIBRARY)).contains("3 comments"));
		act("Great news!", "Hide");
		// The hidden comment is stored on the server.
		assertTrue(PlatformServer.get().getCampusWallComments(1, 1, 1).body.resourcesList.get(0).is_hidden);
		open("Open until midnight");
		assertTrue(controller().getMainView().getPageManager().getTopPage() instanceof CampusWallCommentPage);
		// The comment page does not show the other comment.
		assertFalse(screenTexts().contains("Great news!"));
		controller().getMainView().showHome();
		settle();
		assertTrue(texts(row(LIBRARY)).contains("3 comments"));
		// Loading comments for thread id 99 must fail with an error message that differs from the
		// empty hint.
		CampusWallThread missing = new CampusWallThread();
		missing.id = 99;
		controller().getMainView().openPage(new CampusWallThreadPage(controller().getMainView(), missing));
		settle();
		assertTrue(screenTexts().contains("The comments could not be loaded."));
	}

	@Test
	public void aChannelLinkOpensItsPostsUnderItsNameAndTheReplyCountItsReplies()
	{
		launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://channel/1")));
		assertEquals("Campus Radio", controller().getMainView().getPageManager().getTopPage().getTitleString());
		// Posts pending approval show Awaiting approval.
		assertTrue(screenTexts().containsAll(Arrays.asList("Tonight's playlist is up", "New hoodies in the shop", "Awaiting approval")));
		clickText(row("Tonight's playlist is up"), "1 comment");
		assertTrue(screenTexts().containsAll(Arrays.asList("Tonight's playlist is up", "Great picks!")));
	}

	@Test
	public void channelPermissionsFollowTheActingMember()
	{
		launchSignedIn();
		AppContext c = controller();
		PlatformServer server = PlatformServer.get();
		ChannelPost own = server.getChannelPost(1).body;
		ChannelPost store = server.getChannelPost(2).body;
		// Acting as the user, who owns post 1.
		Pair<UseAsMemberInfo, List<Channel>> user = ChannelPermissions.getActingMember(c);
		assertTrue(ChannelPermissions.canEdit(c, own, user) && !ChannelPermissions.canDelete(c, store, user) && !ChannelPermissions.canModerate(c, store, user));
		// Switches to acting as store 1, limited to the user's first channel.
		c.getModel().getCommunityModel().setUseAsMemberSelection(new Pair<>(new UseAsMemberInfo(CommunityMemberType.STORE, 1), List.of(user.getSecond().get(0))));
		Pair<UseAsMemberInfo, List<Channel>> host = ChannelPermissions.getActingMember(c);
		assertTrue(ChannelPermissions.canEdit(c, store, host) && ChannelPermissions.canDelete(c, own, host) && !ChannelPermissions.canEdit(c, own, host));
		// Replying is allowed for 1 but not for 2, while replies for 2 stay visible.
		assertTrue(ChannelPermissions.canReply(c, 1) && !ChannelPermissions.canReply(c, 2) && ChannelPermissions.areRepliesVisible(c, 2));
	}
}
