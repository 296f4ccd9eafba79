/*
 * Adapts campus wall comments to the comment-list logic in BaseCommentList. Most overrides read
 * one field of a CampusWallComment or forward a load or action to the API client. The constructor
 * registers a model listener on the page so that thread updates, new comments, count changes,
 * single-comment updates and bulk changes reach the matching base-class handlers. loadComments and
 * loadThread are asynchronous: they issue a request and report the outcome through a
 * ResultCallback, passing null when the request yields no resource. Comments are always typed as
 * user-authored, report no category or approval state, and report no replies of their own.
 */
package app.community.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.CampusWallComment;
import com.jalladex.studentlifemobileapi.resource.CampusWallThread;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;

import java.util.List;

import app.community.feed.summary.CampusWallCommentActions;
import app.community.feed.summary.CampusWallCommentSummary;
import app.community.feed.summary.PostActions;
import app.community.feed.summary.PostSummary;
import app.community.thread.CampusWallCommentPage;
import app.model.ModelListenerAdapter;
import app.resources.ImageSources;
import app.util.ResultCallback;

public class CampusWallCommentList extends BaseCommentList<CampusWallComment, CampusWallThread> {

    /**
     * parentThread is marked non-null because loadComments and createActions both read
     * parentThread.id; a comment list cannot exist without the thread it belongs to.
     */
    public CampusWallCommentList(MainView mainView, BasePage page, PullToRefreshListViewContainer currentListView,
                           BaseThreadList<CampusWallThread> parentList, @NonNull CampusWallThread parentThread, Integer emptyListIconResourceId) {
        super(mainView, page, currentListView, parentList, parentThread, emptyListIconResourceId);
        // The listener is added only after super(...) has returned, so every forwarded event
        // reaches a list whose base state is already set up.
        page.addModelListener(new ModelListenerAdapter() {
            @Override
            public void onCampusWallThreadUpdated(@NonNull CampusWallThread item) {
                onParentThreadUpdated(item);
            }

            @Override
            public void onCampusWallCommentAdded(CampusWallComment item) {
                onCommentAdded(item);
            }

            @Override
            public void onCampusWallCommentCountChanged(int count) {
                onCommentCountChanged(count);
            }

            @Override
            public void onCampusWallCommentUpdated(@NonNull CampusWallComment item) {
                // A changed comment is replaced in place through updateItem rather than by
                // reloading the list.
                updateItem(item);
            }

            @Override
            public void onCampusWallCommentsChanged(int oldCount, int itemsCount) {
                // The previous count and the new count are both passed on, so the base class can
                // compare the list's size before and after the change.
                onCommentsChanged(oldCount, itemsCount);
            }
        });
    }

    @Override
    protected List<String> getImageUrls(CampusWallComment postInfo) {
        return WallImage.getImagesUrl(postInfo.image_list);
    }

    @Override
    protected int getLikeCount(CampusWallComment postInfo) {
        return postInfo.likes;
    }

    @Override
    protected List<MetadataInformation> getMetadata(CampusWallComment postInfo) {
        return postInfo.metadata;
    }

    @Override
    protected ReadyRichText getMessage(CampusWallComment postInfo) {
        return postInfo.comment;
    }

    @Override
    protected String getAvatarThumbUrl(CampusWallComment postInfo) {
        return postInfo.avatar_thumb;
    }

    @Override
    protected CharSequence getAuthorName(CampusWallComment postInfo) {
        return postInfo.display_name;
    }

    @Override
    protected int getId(CampusWallComment postInfo) {
        return postInfo.id;
    }

    @Override
    protected boolean hasAuthorBadge(CampusWallComment postInfo) {
        return postInfo.hasAuthorCCUserBadge();
    }

    @Override
    protected boolean isFlagged(@NonNull CampusWallComment postInfo) {
        // user_like works as a three-way value: 1 means liked (see isLiked) and -1 means flagged.
        // Any other value, such as 0, makes both isFlagged and isLiked return false.
        return postInfo.user_like == -1;
    }

    @Override
    @Nullable
    protected ImageSources.ImageSource getCategoryStyle(CampusWallComment postInfo) {
        return null; // category style does not apply for Campus Wall Comments
    }

    @Override
    protected CharSequence getCategoryName(CampusWallComment postInfo) {
        return null; // category name does not apply for Campus Wall Comments
    }

    @Override
    protected int getCommentCount(CampusWallComment postInfo) {
        // Always 0, which matches hasReplies returning false. Comments carry no comment count of
        // their own here.
        return 0;
    }

    @Override
    protected String getImageThumbUrl(CampusWallComment postInfo) {
        return WallImage.getImageThumbUrl(postInfo.image_list);
    }

    @Override
    protected String getImageUrl(CampusWallComment postInfo) {
        return WallImage.getImageUrl(postInfo.image_list);
    }

    @Override
    protected boolean hasImage(CampusWallComment postInfo) {
        return postInfo.has_image;
    }

    @Override
    protected List<String> getImageThumbUrls(CampusWallComment postInfo) {
        return WallImage.getImagesThumbUrl(postInfo.image_list);
    }

    @Override
    protected boolean hasRichText(CampusWallComment campusWallComment) {
        // A comment's message is always handled as rich text, whatever its content.
        return true;
    }

    @Override
    protected boolean hasMultipleImages(CampusWallComment postInfo) {
        return WallImage.hasMultiImages(postInfo.image_list);
    }

    @Override
    @Nullable
    protected Boolean getApproved(@NonNull CampusWallComment postInfo) {
        return null; // Campus Wall Comments don't have an approval concept
    }

    @Override
    protected boolean isLiked(CampusWallComment postInfo) {
        return postInfo.user_like == 1;
    }

    @Override
    protected boolean isHidden(CampusWallComment postInfo) {
        return postInfo.is_hidden;
    }

    @Override
    protected void loadMembers(@NonNull CampusWallComment postInfo, int offset, int maxCount, @NonNull ResultCallback<List<CommunityMemberInterface>> r) {
        // The offset and maxCount values pass straight through, so the caller pages members by the
        // comment's own id.
        controller.getApiClient().getCampusWallCommentMembers(postInfo.id, offset, maxCount, r);
    }

    @Override
    protected int getThreadId(CampusWallComment comment) {
        return comment.campus_thread_id;
    }

    @Override
    protected void loadThread(int id, ResultCallback<CampusWallThread> r) {
        // ResultCallback.result is called with whatever the request produced, including null, so r
        // must cope with a missing thread.
        controller.getApiClient().getCampusWallThread(id, new GetRequestCallBack<CampusWallThread>() {
            @Override
            protected void requestResult(@Nullable CampusWallThread loadedPost) {
                ResultCallback.result(r, loadedPost);
            }
        });
    }

    @Override
    protected void loadComments(int fromIndex, int maxCount, final Runnable onLoaded, final Runnable onAction, final ResultCallback<List<CampusWallComment>> listener) {
        // Comments are always fetched for parentThread.id, never for a thread taken from a
        // comment. fromIndex and maxCount choose the page.
        controller.getApiClient().getCampusWallComments(parentThread.id, fromIndex, maxCount, new GetRequestCallBack<ResourcesListResource<CampusWallComment>>() {
            @Override
            protected void requestResult(ResourcesListResource<CampusWallComment> loadedPostsList) {
                // A null resource is reported as null rather than an empty list, so the listener
                // can tell a failed request from a thread with no comments.
                if (loadedPostsList == null) {
                    listener.result(null);
                } else {
                    listener.result(loadedPostsList.resourcesList);
                }
            }
        });
    }

    @Override
    protected boolean canReply(CampusWallComment comment) {
        // Replying is offered on every comment, even though hasReplies reports none.
        return true; // we allow the comments on Campus Wall Comments by default
    }

    @Override
    protected boolean hasReplies(CampusWallComment postInfo) {
        return false;
    }

    @Override
    protected void openThread(@NonNull CampusWallComment comment) {
        // Opens a page for the comment itself, built from the main view obtained through the
        // controller.
        parentPage.openPage(new CampusWallCommentPage(controller.getMainView(), comment));
    }

    @Override
    protected void hidePost(@NonNull CampusWallComment comment) {
        // Sets the comment's visibility to false. Because no callback is passed, the list does not
        // observe the result here.
        controller.getApiClient().setCampusWallCommentVisibility(comment.id, Boolean.FALSE, null);
    }

    @Override
    protected long getAddedTime(@NonNull CampusWallComment postInfo) {
        return postInfo.added_time;
    }

    @Override
    protected int getAuthorId(@NonNull CampusWallComment postInfo) {
        return postInfo.user_id;
    }

    @Override
    @NonNull
    protected CommunityMemberInterface.CommunityMemberType getAuthorType(@NonNull CampusWallComment postInfo) {
        // The author type is always USER, whatever the comment data says. getAuthorId therefore
        // always names a user.
        return CommunityMemberInterface.CommunityMemberType.USER;
    }

    @Override
    protected PostActions createActions(@NonNull CampusWallComment comment) {
        // The actions receive the parent thread's id along with the comment, so any action they
        // take can be tied to the enclosing thread.
        return new CampusWallCommentActions(controller, comment, parentThread.id);
    }

    @NonNull
    @Override
    protected PostSummary createSummary(@NonNull CampusWallComment postInfo) {
        return new CampusWallCommentSummary(controller, postInfo);
    }
}
