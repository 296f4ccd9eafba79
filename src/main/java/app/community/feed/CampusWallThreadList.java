/*
 * Maps campus wall threads onto the feed logic in BaseThreadList; subclasses decide how pages of
 * threads are fetched. The constructor reads the community's post categories once and snapshots
 * them into three parallel arrays. getCategoryStyle and getCategoryName search those arrays by
 * matching each stored id string against the thread's post_type. Other overrides read fields of
 * the thread or forward single-thread reloads, member lookups and hiding to the API client.
 * Opening a thread and opening its comments both lead to the same thread page.
 */
package app.community.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.community.feed.summary.CampusWallThreadActions;
import app.community.feed.summary.CampusWallThreadSummary;
import app.community.feed.summary.PostActions;
import app.community.feed.summary.PostSummary;
import app.community.thread.CampusWallThreadPage;
import app.feed.BaseCategoryPage;
import app.resources.ImageSources;
import app.util.ResultCallback;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;

import java.util.List;

public abstract class CampusWallThreadList extends BaseThreadList<CampusWallThread> {

    /**
     * These three arrays run in parallel: index i describes the same configured category in each,
     * and all three have the category list's length.
     */
    private final ImageSources.ImageSource[] categoryStyles;
    private final String[]                   categoryNames;
    private final String[]                   categoryIds;

    protected CampusWallThreadList(MainView mainView, BasePage page, PullToRefreshListViewContainer currentListView,
                                       Integer emptyListIconResourceId) {
        super(mainView, page, currentListView, emptyListIconResourceId);

        // Categories are read once here, so a later config change is not reflected until a new
        // list is built. An empty category list leaves all three arrays empty.
        final List<SocialPostCategory> categories = controller.getModel().getCommunityConfig().getPostCategories();
        final int len = categories.size();
        categoryStyles = new ImageSources.ImageSource[len];
        categoryNames = new String[len];
        categoryIds = new String[len];
        for (int i = 0; i < len; i++) {
            final SocialPostCategory spc = categories.get(i);
            categoryStyles[i] = BaseCategoryPage.getCategoryIcon(spc);
            categoryNames[i] = spc.name;
            // Ids are stored as strings to match the lookups, which compare against ""+post_type.
            // For example, a category with id 7 is stored as "7" and matches a thread whose
            // post_type is 7.
            categoryIds[i] = String.valueOf(spc.id);
        }
    }

    @Override
    protected List<String> getImageUrls(CampusWallThread postInfo) {
        return WallImage.getImagesUrl(postInfo.image_list);
    }

    @Override
    protected int getLikeCount(CampusWallThread postInfo) {
        return postInfo.likes;
    }

    @Override
    protected List<MetadataInformation> getMetadata(CampusWallThread postInfo) {
        return postInfo.metadata;
    }

    @Override
    protected ReadyRichText getMessage(CampusWallThread postInfo) {
        return postInfo.message;
    }

    @Override
    protected String getAvatarThumbUrl(CampusWallThread postInfo) {
        return postInfo.avatar_thumb;
    }

    @Override
    protected CharSequence getAuthorName(CampusWallThread postInfo) {
        return postInfo.display_name;
    }

    @Override
    protected int getId(CampusWallThread postInfo) {
        return postInfo.id;
    }

    @Override
    protected boolean hasAuthorBadge(CampusWallThread postInfo) {
        return postInfo.hasAuthorCCUserBadge();
    }

    @Override
    protected boolean isFlagged(@NonNull CampusWallThread postInfo) {
        // user_like is 1 for liked and -1 for flagged. Any other value, such as 0, means neither.
        return postInfo.user_like == -1;
    }

    @Override
    protected boolean hasImage(CampusWallThread postInfo) {
        return postInfo.has_image;
    }

    @Override
    protected boolean hasRichText(CampusWallThread postInfo) {
        return true;
    }

    @Override
    protected boolean hasMultipleImages(CampusWallThread postInfo) {
        return WallImage.hasMultiImages(postInfo.image_list);
    }

    @Override
    @Nullable
    protected Boolean getApproved(@NonNull CampusWallThread postInfo) {
        return null; // all Campus Wall Threads don't have an approval concept
    }

    @Override
    protected boolean isLiked(CampusWallThread postInfo) {
        return postInfo.user_like == 1;
    }

    @Override
    protected boolean isHidden(CampusWallThread postInfo) {
        return postInfo.is_hidden;
    }

    @Override
    protected void loadMembers(@NonNull CampusWallThread postInfo, int offset, int maxCount, @NonNull ResultCallback<List<CommunityMemberInterface>> r) {
        controller.getApiClient().getCampusWallThreadMembers(postInfo.id, offset, maxCount, r);
    }

    @Override
    protected void loadItem(final int id, @NonNull CampusWallThread postInfo) {
        // The requested id is passed to onItemLoaded together with the loaded thread, even when
        // the thread is null, so the base class can match the result to the item it asked for.
        controller.getApiClient().getCampusWallThread(id, new GetRequestCallBack<CampusWallThread>() {
            @Override
            public void requestResult(CampusWallThread loadedPost) {
                onItemLoaded(id, loadedPost);
            }
        });
    }

    @Override
    protected boolean supportsReplies() {
        // List-wide reply support is off, while canReply and hasReplies still report true for each
        // thread.
        return false; // this view list does not support replies in general
    }

    @Override
    protected PostActions createActions(@NonNull CampusWallThread postInfo) {
        return new CampusWallThreadActions(controller, postInfo);
    }

    @NonNull
    @Override
    protected PostSummary createSummary(@NonNull CampusWallThread postInfo) {
        return new CampusWallThreadSummary(controller, postInfo);
    }

    @Override
    protected boolean canReply(CampusWallThread thread) {
        return true; // we can always reply to Campus Wall Threads
    }

    @Override
    protected boolean hasReplies(CampusWallThread postInfo) {
        return true;
    }

    @Override
    protected void openComments(CampusWallThread thread) {
        // Opening the comments uses the same page as openThread, so both entry points land on one
        // thread view.
        parentPage.openPage(new CampusWallThreadPage(mainView, thread));
    }

    @Override
    protected void openThread(@NonNull CampusWallThread thread) {
        parentPage.openPage(new CampusWallThreadPage(mainView, thread));
    }

    @Override
    protected void hidePost(@NonNull CampusWallThread thread) {
        // Hides the thread by setting its visibility to false. No callback is passed, so the
        // outcome is not observed here.
        controller.getApiClient().setCampusWallThreadVisibility(thread.id, Boolean.FALSE, null);
    }

    @Override
    protected long getAddedTime(@NonNull CampusWallThread postInfo) {
        return postInfo.added_time;
    }

    @Override
    protected int getAuthorId(@NonNull CampusWallThread postInfo) {
        return postInfo.user_id;
    }

    @Override
    @NonNull
    protected CommunityMemberInterface.CommunityMemberType getAuthorType(@NonNull CampusWallThread postInfo) {
        return CommunityMemberInterface.CommunityMemberType.USER;
    }

    @Override
    @Nullable
    protected ImageSources.ImageSource getCategoryStyle(CampusWallThread postInfo) {
        // A linear scan where the first matching id wins. The method returns null when no
        // configured category id equals post_type, for example when the config had no categories
        // or the post_type is not among them.
        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i].equals(""+postInfo.post_type)) {
                return categoryStyles[i];
            }
        }

        return null;
    }

    @Override
    protected CharSequence getCategoryName(CampusWallThread postInfo) {
        // Uses the same lookup as getCategoryStyle, so a thread gets either both a style and a
        // name or neither.
        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i].equals(""+postInfo.post_type)) {
                return categoryNames[i];
            }
        }

        return null;
    }

    @Override
    protected int getCommentCount(CampusWallThread postInfo) {
        // Unlike comments, threads report their real comment count from the server data.
        return postInfo.comment_count;
    }

    @Override
    protected String getImageThumbUrl(CampusWallThread postInfo) {
        return WallImage.getImageThumbUrl(postInfo.image_list);
    }

    @Override
    protected String getImageUrl(CampusWallThread postInfo) {
        return WallImage.getImageUrl(postInfo.image_list);
    }

    @Override
    protected List<String> getImageThumbUrls(CampusWallThread postInfo) {
        return WallImage.getImagesThumbUrl(postInfo.image_list);
    }
}
