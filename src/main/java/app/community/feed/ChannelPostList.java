/*
 * Maps channel posts onto the feed logic in BaseThreadList; subclasses decide how pages of posts
 * are listed. Author details come from the post's nested member_info, and the author type is
 * decoded from its member_type code. Edit, delete and moderate checks go to ChannelPermissions
 * with a permission context from getPermissionContext. Reply checks use only the channel id.
 * Opening comments leads to ChannelPostCommentsPage, while opening the thread leads to
 * ChannelPostPage.
 */
package app.community.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.channels.ChannelPermissions;
import app.community.feed.summary.ChannelPostActions;
import app.community.feed.summary.ChannelPostSummary;
import app.community.feed.summary.PostActions;
import app.community.feed.summary.PostSummary;
import app.community.thread.ChannelPostPage;
import app.resources.ImageSources;
import app.util.ResultCallback;

import com.jalladex.androidutils.view.uicomponents.listview.PullToRefreshListViewContainer;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.request.get.callback.GetRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;
import com.jalladex.view.MainView;
import com.jalladex.view.page.BasePage;
import com.jalladex.view.page.community.wall.comments.ChannelPostCommentsPage;
import com.jalladex.view.page.community.wall.comments.CommentsPageParams;

import java.util.List;

public abstract class ChannelPostList extends BaseThreadList<ChannelPost> {

    protected ChannelPostList(MainView mainView, BasePage page, PullToRefreshListViewContainer currentListView, Integer emptyIconId) {
        super(mainView, page, currentListView, emptyIconId);
    }

    @Override
    protected List<String> getImageUrls(ChannelPost postInfo) {
        return WallImage.getImagesUrl(postInfo.image_list);
    }

    @Override
    protected int getLikeCount(ChannelPost postInfo) {
        return postInfo.getLikesCount();
    }

    @Override
    protected List<MetadataInformation> getMetadata(ChannelPost postInfo) {
        return postInfo.metadata;
    }

    @Override
    protected ReadyRichText getMessage(ChannelPost postInfo) {
        return postInfo.message_json;
    }

    @Override
    protected String getAvatarThumbUrl(ChannelPost postInfo) {
        // member_info is dereferenced directly, so a post without it would throw a
        // NullPointerException here and in getAuthorName.
        return postInfo.member_info.image_thumb_url;
    }

    @Override
    protected CharSequence getAuthorName(ChannelPost postInfo) {
        return postInfo.member_info.name;
    }

    @Override
    protected int getId(ChannelPost postInfo) {
        return postInfo.id;
    }

    @Override
    protected boolean hasAuthorBadge(ChannelPost postInfo) {
        return postInfo.hasAuthorCCUserBadge();
    }

    @Override
    @Nullable
    protected ImageSources.ImageSource getCategoryStyle(ChannelPost postInfo) {
        return null;
    }

    @Override
    protected CharSequence getCategoryName(ChannelPost postInfo) {
        return null;
    }

    @Override
    protected boolean isFlagged(@NonNull ChannelPost postInfo) {
        return postInfo.hasCurrentUserFlagged();
    }

    @Override
    protected int getCommentCount(ChannelPost postInfo) {
        // The count uses num_direct_child_posts, the same field that hasReplies checks.
        return postInfo.num_direct_child_posts;
    }

    @Override
    protected String getImageThumbUrl(ChannelPost postInfo) {
        return WallImage.getImageThumbUrl(postInfo.image_list);
    }

    @Override
    protected String getImageUrl(ChannelPost postInfo) {
        return WallImage.getImageUrl(postInfo.image_list);
    }

    @Override
    protected boolean hasImage(ChannelPost postInfo) {
        // Derived from the image list rather than a flag, so image_list must be non-null. An empty
        // list means no image.
        return !postInfo.image_list.isEmpty();
    }

    @Override
    protected boolean hasRichText(ChannelPost postInfo) {
        // Unlike campus wall items, rich text is decided for each post by its own flag.
        return postInfo.hasInterpolatedRichText;
    }

    @Override
    protected List<String> getImageThumbUrls(ChannelPost postInfo) {
        return WallImage.getImagesThumbUrl(postInfo.image_list);
    }

    @Override
    protected boolean hasMultipleImages(ChannelPost postInfo) {
        return WallImage.hasMultiImages(postInfo.image_list);
    }

    @Override
    @Nullable
    protected Boolean getApproved(@NonNull ChannelPost postInfo) {
        // The approval value passes through as a nullable Boolean, so null, true and false can
        // each reach the base class.
        return postInfo.is_approved;
    }

    @Override
    protected boolean isLiked(ChannelPost postInfo) {
        return postInfo.hasCurrentUserLiked();
    }

    @Override
    protected boolean canEdit(ChannelPost postInfo) {
        // canEdit, canDelete and canModerate all pass the controller, the post and
        // getPermissionContext(postInfo), so each decision can depend on the post's context.
        return ChannelPermissions.canEdit(controller, postInfo, getPermissionContext(postInfo));
    }

    @Override
    protected boolean canDelete(ChannelPost postInfo) {
        return ChannelPermissions.canDelete(controller, postInfo, getPermissionContext(postInfo));
    }

    @Override
    protected boolean isHidden(ChannelPost postInfo) {
        return postInfo.isHiddenPost();
    }

    @Override
    protected boolean canModerate(ChannelPost postInfo) {
        return ChannelPermissions.canModerate(controller, postInfo, getPermissionContext(postInfo));
    }

    @Override
    protected void loadMembers(@NonNull ChannelPost postInfo, int offset, int maxCount, @NonNull ResultCallback<List<CommunityMemberInterface>> r) {
        controller.getApiClient().getChannelPostMembers(postInfo.channel_id, postInfo.id, offset, maxCount, r);
    }

    @Override
    protected void loadItem(final int id, @NonNull ChannelPost postInfo) {
        controller.getApiClient().getChannelPost(id, new GetRequestCallBack<ChannelPost>() {
            @Override
            public void requestResult(ChannelPost loadedPost) {
                onItemLoaded(id, loadedPost);
            }
        });
    }

    @Override
    protected boolean supportsReplies() {
        return false; // this view list does not support replies in general
    }

    @Override
    protected PostActions createActions(@NonNull ChannelPost postInfo) {
        return new ChannelPostActions(controller, postInfo);
    }

    @NonNull
    @Override
    protected PostSummary createSummary(@NonNull ChannelPost postInfo) {
        return new ChannelPostSummary(controller, postInfo);
    }

    @Override
    protected boolean canReply(ChannelPost postInfo) {
        // Reply permission depends only on the channel, not on the post.
        return ChannelPermissions.canReply(controller, postInfo.channel_id);
    }

    @Override
    protected boolean hasReplies(ChannelPost postInfo) {
        // Replies are shown if the channel makes them visible or the post already has children.
        // For example, a channel that hides replies but a post with 3 direct children still gives
        // true. A hidden-replies channel and 0 children gives false.
        return ChannelPermissions.areRepliesVisible(controller, postInfo.channel_id) ||
                postInfo.num_direct_child_posts != 0;

    }

    @Override
    protected void openComments(ChannelPost thread) {
        // CommentsPageParams is built from the post, so the comments page opens on this post's
        // replies.
        parentPage.openPage(new ChannelPostCommentsPage(mainView,
                CommentsPageParams.fromChannelPost(thread)));
    }

    @Override
    protected void openThread(@NonNull ChannelPost thread) {
        parentPage.openPage(new ChannelPostPage(mainView, thread));
    }

    @Override
    protected void hidePost(@NonNull ChannelPost thread) {
        // Hiding uses a dedicated call, unlike the campus wall lists, which set visibility to
        // false.
        controller.getApiClient().hideChannelPost(thread.id);
    }

    @Override
    protected long getAddedTime(@NonNull ChannelPost postInfo) {
        // The time is returned in epoch seconds, the unit the other lists' getAddedTime values are
        // taken to share.
        return postInfo.getAddedTimeEpochSeconds();
    }

    @Override
    protected int getAuthorId(@NonNull ChannelPost postInfo) {
        return postInfo.member_id;
    }

    @Override
    @NonNull
    protected CommunityMemberInterface.CommunityMemberType getAuthorType(@NonNull ChannelPost postInfo) {
        // The author type is decoded from the post's member_type code rather than fixed to USER.
        return CommunityMemberInterface.CommunityMemberType.getForMemberTypeCode(postInfo.member_type);
    }
}
