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
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.CommunityMemberType;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.UseAsMemberInfo;
import com.jalladex.view.page.BasePage;
import com.radford.rumobile.R;

import java.util.Arrays;
import java.util.Collections;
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

@Config(qualifiers = "h2000dp")
public class PostListsTest extends AppTestBase
{
    /** The shown row (or post on top) that holds the text. */
    private View row(final String text)
    {
        for (final ListView list : lists(app.get().getWindow().getDecorView()))
            for (int index = 0; index < list.getChildCount(); index++)
                if (texts(list.getChildAt(index)).contains(text))
                    return list.getChildAt(index);
        throw new AssertionError(text + " not in " + screenTexts());
    }

    private static List<ListView> lists(final View view)
    {
        if (view instanceof ListView)
            return view.isShown() ? Collections.singletonList((ListView) view) : Collections.emptyList();
        final List<ListView> found = new java.util.ArrayList<>();
        if (view instanceof ViewGroup)
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++)
                found.addAll(lists(((ViewGroup) view).getChildAt(index)));
        return found;
    }

    private void act(final String post, final String action)
    {
        clickText(row(post), "More");
        final ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(action));
        settle();
    }

    private static void open(final View row)
    {
        row.performClick();
        settle();
    }

    private void type(final int id, final String text)
    {
        ((EditText) controller().getMainView().getPageManager().getTopPage().getFrame().findViewById(id)).setText(text);
        settle();
    }

    @Test
    public void myFeedListsPostsAndASearchNarrowsThem()
    {
        launchSignedIn();
        assertTrue(screenTexts().containsAll(Arrays.asList("Library hours extended during finals week", "Spring concert tickets on sale Friday", "Anyone up for chess tonight?")));
        type(R.id.component_ui_block_search_header_home_edit_text, "chess");
        assertTrue(screenTexts().contains("Anyone up for chess tonight?"));
        assertFalse(screenTexts().contains("Spring concert tickets on sale Friday"));
        type(R.id.component_ui_block_search_header_home_edit_text, "nothing like it");
        assertTrue(screenTexts().contains("No posts match."));
    }

    @Test
    public void categoryFeedShowsItsNameAndOnlyItsPostsAndMarksItsNotificationsRead()
    {
        launchSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("rumobile://category/1")));
        assertEquals("Campus News", controller().getMainView().getPageManager().getTopPage().getTitleString());
        assertTrue(screenTexts().contains("Library hours extended during finals week"));
        assertFalse(screenTexts().contains("Spring concert tickets on sale Friday"));
        assertTrue(PlatformServer.get().getUserNotifications().body.get(0).read_at_epoch != -1L);
    }

    @Test
    public void rowsShowAuthorCategoryReactionsAndActOnThePost()
    {
        launchSignedIn();
        assertTrue(texts(row("Library hours extended during finals week")).containsAll(Arrays.asList("Bob Smith", "✔", "Campus News", "Where: Main library", "Liked", "2 likes", "2 comments")));
        assertEquals(Arrays.asList("Anyone up for chess tonight?", "Flagged", "Like"), texts(row("Anyone up for chess tonight?")).subList(2, 5));
        clickText(row("Spring concert tickets on sale Friday"), "Like");
        assertTrue(texts(row("Spring concert tickets on sale Friday")).containsAll(Arrays.asList("Events", "Liked", "1 like")));
        act("Spring concert tickets on sale Friday", "Hide");
        assertTrue(PlatformServer.get().getCampusWallThread(2).body.is_hidden);
        assertTrue(texts(row("Spring concert tickets on sale Friday")).contains("Hidden"));
    }

    @Test
    public void emptyStateComesFromTheFirstPageAndTheQuery()
    {
        launchSignedIn();
        final String[] query = { null };
        final int[] shown = { 0 };
        final BasePage page = controller().getMainView().getPageManager().getTopPage();
        final FilterableThreadList list = new FilterableThreadList(controller().getMainView(), page, () -> query[0], new PullToRefreshListViewContainer(app.get()),
                (activity, visible, icon, message) -> shown[0] = visible ? message : -1, null)
        {
        };
        list.setSearchText("nothing like it");
        list.loadThreads(1, 20, () -> { }, () -> { });
        settle();
        assertEquals(-1, shown[0]);
        query[0] = "category:7";
        list.loadThreads(1, 20, () -> { }, () -> { });
        settle();
        assertEquals(R.string.no_search_results, shown[0]);
        query[0] = null;
        shown[0] = 0;
        list.loadThreads(21, 20, () -> { }, () -> { });
        settle();
        assertEquals(0, shown[0]);
    }

    @Test
    public void commentCountOpensThePostWithItsCommentsAndACommentJoinsThem()
    {
        launchSignedIn();
        clickText(row("Library hours extended during finals week"), "2 comments");
        assertTrue(screenTexts().containsAll(Arrays.asList("Library hours extended during finals week", "Great news!", "Open until midnight")));
        type(R.id.composer_text, "See you there");
        clickText(app.get().getWindow().getDecorView(), "Send");
        assertTrue(screenTexts().contains("See you there"));
        assertTrue(texts(row("Library hours extended during finals week")).contains("3 comments"));
        controller().getMainView().getPageManager().handleBack();
        settle();
        assertTrue(texts(row("Library hours extended during finals week")).contains("3 comments"));
    }

    @Test
    public void commentsApartFromAFailedLoadOpenAndHide()
    {
        launchSignedIn();
        open(row("Spring concert tickets on sale Friday"));
        assertTrue(screenTexts().contains("No comments yet."));
        final CampusWallThread missing = new CampusWallThread();
        missing.id = 99;
        controller().getMainView().openPage(new CampusWallThreadPage(controller().getMainView(), missing));
        settle();
        assertTrue(screenTexts().contains("The comments could not be loaded."));
        controller().getMainView().showHome();
        settle();
        clickText(row("Library hours extended during finals week"), "2 comments");
        act("Great news!", "Hide");
        assertTrue(PlatformServer.get().getCampusWallComment(1).body.is_hidden);
        open(row("Open until midnight"));
        assertTrue(controller().getMainView().getPageManager().getTopPage() instanceof CampusWallCommentPage);
        assertFalse(screenTexts().contains("Great news!"));
    }

    @Test
    public void channelPageListsPostsAndAReplyCountOpensItsReplies()
    {
        launchSignedIn();
        final android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("notification_type", 110);
        bundle.putInt("extra_obj_id", 1);
        controller().handleBundle(0, bundle, false);
        settle();
        assertTrue(screenTexts().containsAll(Arrays.asList("Campus Radio", "Tonight's playlist is up", "New hoodies in the shop", "Awaiting approval")));
        clickText(row("Tonight's playlist is up"), "1 comment");
        assertTrue(screenTexts().containsAll(Arrays.asList("Tonight's playlist is up", "Great picks!")));
    }

    @Test
    public void channelPermissionsFollowTheActingMember()
    {
        launchSignedIn();
        final AppContext c = controller();
        final ChannelPost own = PlatformServer.get().getChannelPost(1).body;
        final ChannelPost store = PlatformServer.get().getChannelPost(2).body;
        final Pair<UseAsMemberInfo, List<com.jalladex.studentlifemobileapi.resource.Channel>> user = ChannelPermissions.getActingMember(c);
        assertTrue(ChannelPermissions.canEdit(c, own, user) && ChannelPermissions.canDelete(c, own, user));
        assertFalse(ChannelPermissions.canEdit(c, store, user) || ChannelPermissions.canDelete(c, store, user) || ChannelPermissions.canModerate(c, store, user));
        c.getModel().getCommunityModel().setUseAsMemberSelection(new Pair<>(new UseAsMemberInfo(CommunityMemberType.STORE, 1), Collections.singletonList(user.getSecond().get(0))));
        final Pair<UseAsMemberInfo, List<com.jalladex.studentlifemobileapi.resource.Channel>> host = ChannelPermissions.getActingMember(c);
        assertTrue(ChannelPermissions.canEdit(c, store, host) && ChannelPermissions.canModerate(c, own, host) && ChannelPermissions.canDelete(c, own, host));
        assertFalse(ChannelPermissions.canEdit(c, own, host));
        assertTrue(ChannelPermissions.canReply(c, 1) && !ChannelPermissions.canReply(c, 2) && ChannelPermissions.areRepliesVisible(c, 2));
    }
}
