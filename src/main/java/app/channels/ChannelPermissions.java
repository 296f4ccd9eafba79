/*
 * Permission checks for channel posts, made against an acting member and that member's channel
 * list. The acting member is the community model's use-as selection when one is set; otherwise it
 * is the signed-in user paired with the community model's channels.
 */
package app.channels;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelPost;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.CommunityMemberType;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface.UseAsMemberInfo;

import java.util.List;

import app.AppContext;
import app.common.Pair;

public final class ChannelPermissions
{
	private ChannelPermissions()
	{
	}

	@NonNull
	public static Pair<UseAsMemberInfo, List<Channel>> getActingMember(final AppContext controller)
	{
		Pair<UseAsMemberInfo, List<Channel>> selection = controller.getModel().getCommunityModel().getUseAsMemberSelection();
		return selection != null ? selection : new Pair<>(new UseAsMemberInfo(CommunityMemberType.USER, controller.getSessionManager().getCurrentUser().id), controller.getModel().getCommunityModel().getChannels());
	}

	/**
	 * Requires membership in the post's channel plus a match on both member id and member type, so
	 * a user and a store that share an id are kept distinct.
	 */
	public static boolean canEdit(final AppContext controller, final ChannelPost post, final Pair<UseAsMemberInfo, List<Channel>> ctx)
	{
		return isMember(ctx.getSecond(), post.channel_id) && ctx.getFirst().id == post.member_id && ctx.getFirst().type == CommunityMemberType.getForMemberTypeCode(post.member_type);
	}

	public static boolean canDelete(final AppContext controller, final ChannelPost post, final Pair<UseAsMemberInfo, List<Channel>> ctx)
	{
		return canEdit(controller, post, ctx) || canModerate(controller, post, ctx);
	}

	/**
	 * Only a store acting member in the post's channel can moderate; canDelete allows either the
	 * author or a moderator.
	 */
	public static boolean canModerate(final AppContext controller, final ChannelPost post, final Pair<UseAsMemberInfo, List<Channel>> ctx)
	{
		return ctx.getFirst().type == CommunityMemberType.STORE && isMember(ctx.getSecond(), post.channel_id);
	}

	public static boolean canReply(final AppContext controller, int channelId)
	{
		return isMember(getActingMember(controller).getSecond(), channelId);
	}

	/**
	 * True if either the community model's channels or the acting member's channels include this
	 * one.
	 */
	public static boolean areRepliesVisible(final AppContext controller, int channelId)
	{
		return isMember(controller.getModel().getCommunityModel().getChannels(), channelId) || canReply(controller, channelId);
	}

	/**
	 * A linear scan by id; an empty list yields false.
	 */
	private static boolean isMember(List<Channel> channels, int channelId)
	{
		return channels.stream().anyMatch(channel -> channel.id == channelId);
	}
}
