package app.channels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.User;

import java.util.List;

import app.AppContext;
import app.common.Pair;

/**
 * What the acting member may do in a channel. The user acts as themself, or as the store picked
 * in the community (the use-as selection, with the store's channels). A member of a channel may
 * reply there and edit or delete their own posts; a store hosts its channels, so it may also
 * approve and delete others' posts.
 */
public final class ChannelPermissions
{
    private ChannelPermissions()
    {
    }
    
    /**
     * The acting member and the channels it belongs to.
     */
    @NonNull
    public static Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> getActingMember(@NonNull final AppContext controller)
    {
        final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection = controller.getModel().getCommunityModel().getUseAsMemberSelection();
        if (selection != null)
            return selection;
        final User user = controller.getSessionManager().getCurrentUser();
        return new Pair<>(new CommunityMemberInterface.UseAsMemberInfo(CommunityMemberInterface.CommunityMemberType.USER, user == null ? -1 : user.id), controller.getModel().getCommunityModel().getChannels());
    }
    
    public static boolean canEdit(@NonNull final AppContext controller, @NonNull final ChannelPost post, @NonNull final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> ctx)
    {
        final CommunityMemberInterface.UseAsMemberInfo member = ctx.getFirst();
        return isMember(ctx.getSecond(), post.channel_id) && member.id == post.member_id && member.type == CommunityMemberInterface.CommunityMemberType.getForMemberTypeCode(post.member_type);
    }
    
    public static boolean canDelete(@NonNull final AppContext controller, @NonNull final ChannelPost post, @NonNull final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> ctx)
    {
        return canEdit(controller, post, ctx) || canModerate(controller, post, ctx);
    }
    
    public static boolean canModerate(@NonNull final AppContext controller, @NonNull final ChannelPost post, @NonNull final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> ctx)
    {
        return ctx.getFirst().type == CommunityMemberInterface.CommunityMemberType.STORE && isMember(ctx.getSecond(), post.channel_id);
    }
    
    public static boolean canReply(@NonNull final AppContext controller, final int channelId)
    {
        return isMember(getActingMember(controller).getSecond(), channelId);
    }
    
    /**
     * Replies show to the user's channels and the acting store's.
     */
    public static boolean areRepliesVisible(@NonNull final AppContext controller, final int channelId)
    {
        return isMember(controller.getModel().getCommunityModel().getChannels(), channelId) || canReply(controller, channelId);
    }
    
    private static boolean isMember(@Nullable final List<Channel> channels, final int channelId)
    {
        if (channels != null)
            for (final Channel channel : channels)
                if (channel.id == channelId)
                    return true;
        return false;
    }
}
