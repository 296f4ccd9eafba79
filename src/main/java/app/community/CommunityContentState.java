package app.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;
import com.jalladex.studentlifemobileapi.resource.UserNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Pair;
import app.AppContext;
import app.model.CommunityConfig;
import util.StringUtils;

class CommunityContentState
{
	@NonNull
	private final AppContext controller;

	@NonNull
	private final Map<Integer, UserNotification> categoryNotifications  = new HashMap<>();
	@NonNull
	private final Map<Integer, UserNotification> groupNotifications     = new HashMap<>();
	@NonNull
	private final Map<Integer, UserNotification> channelNotifications   = new HashMap<>();
	@NonNull
	private final ContentItemList                contentItems           = new ContentItemList();
	@NonNull
	private final ContentItemList                feedItems              = new ContentItemList();
	@NonNull
	private final ContentItemList                groupItems             = new ContentItemList();

	private boolean loaded         = false;
	private boolean messagesOpen;
	private boolean hasApprovalPending;
	private boolean canPost;
	private boolean hostMode;
	private int pendingRequestCount      = 0;
	@NonNull
	private final List<SocialPostCategory> categories              = new ArrayList<>();
	@NonNull
	private final List<Channel>            channels                = new ArrayList<>();
	@NonNull
	private final List<Channel>            approvalChannels        = new ArrayList<>();
	@NonNull
	private final List<SocialGroup>        groups                  = new ArrayList<>();
	private int                            unreadCount             = 0;
	private int                            approvalUnreadCount     = 0;
	private int                            groupUnreadCount        = 0;

	CommunityContentState(@NonNull AppContext controller)
	{
		this.controller = controller;
	}

	boolean isHostMode()
	{
		return hostMode;
	}

	boolean isCanPost()
	{
		return canPost;
	}

	int getPendingRequestCount()
	{
		return pendingRequestCount;
	}

	@Nullable
	Integer getEmptyStateHint(@Nullable Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection)
	{
		if(!categories.isEmpty() || !channels.isEmpty() || !approvalChannels.isEmpty() || !groups.isEmpty())
		{
			return null;
		}
		return selection == null ? R.string.community_empty_state_hint_as_user : R.string.community_empty_state_hint_as_host;
	}

	@Nullable
	SocialPostCategory getFirstCategory()
	{
		return categories.isEmpty() ? null : categories.get(0);
	}

	@Nullable
	Channel getFirstChannel()
	{
		if(!channels.isEmpty())
		{
			return channels.get(0);
		}
		return approvalChannels.isEmpty() ? null : approvalChannels.get(0);
	}

	@Nullable
	SocialGroup getFirstGroup()
	{
		return groups.isEmpty() ? null : groups.get(0);
	}

	@NonNull
	ContentItemList getGroupItems()
	{
		return groupItems;
	}

	@Nullable
	UserNotification channelNotification(int channelId)
	{
		return channelNotifications.get(channelId);
	}

	@Nullable
	UserNotification groupNotification(int groupId)
	{
		return groupNotifications.get(groupId);
	}

	@Nullable
	UserNotification categoryNotification(int categoryId)
	{
		return categoryNotifications.get(categoryId);
	}

	@NonNull
	List<Channel> getApprovalChannels()
	{
		return approvalChannels;
	}

	@NonNull
	ContentItemList getFeedItems()
	{
		return feedItems;
	}

	int getApprovalUnreadCount()
	{
		return approvalUnreadCount;
	}

	@NonNull
	List<Channel> getChannels()
	{
		return channels;
	}

	@NonNull
	ContentItemList getContentItems()
	{
		return contentItems;
	}

	@NonNull
	List<SocialPostCategory> getCategories()
	{
		return categories;
	}

	int getUnreadCount()
	{
		return unreadCount;
	}

	@NonNull
	List<SocialGroup> getGroups()
	{
		return groups;
	}

	int getGroupUnreadCount()
	{
		return groupUnreadCount;
	}

	boolean isLoaded()
	{
		return loaded;
	}

	boolean isMessagesOpen()
	{
		return messagesOpen;
	}

	boolean isNotified(@Nullable Object contentItem)
	{
		if(StringUtils.isEqual(contentItem, "messages") && isCanPost())
		{
			return true;
		}
		if(contentItem instanceof SocialPostCategory && categoryNotifications.containsKey(((SocialPostCategory) contentItem).id))
		{
			return true;
		}
		return contentItem instanceof Channel && channelNotifications.containsKey(((Channel) contentItem).id);
	}

	void refresh(@Nullable Object openedContentItem)
	{
		Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> useAsMemberSelection = controller.getModel().getCommunityModel().getUseAsMemberSelection();
		CommunityConfig                                               community             = controller.getModel().getCommunityConfig();
		List<Channel>                                                 allChannels;
		List<ChannelMembershipRequest>                                allChannelRequests;
		List<SocialPostCategory>                                      allCategories;
		List<SocialGroup>                                             allGroups;
		if(useAsMemberSelection == null)
		{
			allChannels = controller.getModel().getCommunityModel().getChannels();
			allChannelRequests = controller.getModel().getCommunityModel().getChannelMembershipRequests();
			allCategories = community.getPostCategories();
			allGroups = community.isGroupsEnabled() ? buildGroupList() : new ArrayList<SocialGroup>();
		}
		else
		{
			allChannels = useAsMemberSelection.getSecond();
			allChannelRequests = new ArrayList<>();
			allCategories = new ArrayList<>();
			allGroups = new ArrayList<>();
		}
		Map<Integer, UserNotification> categoryNotifications = new HashMap<>();
		Map<Integer, UserNotification> channelNotifications  = new HashMap<>();
		Map<Integer, UserNotification> groupNotifications    = new HashMap<>();
		splitUnreadNotifications(categoryNotifications, channelNotifications, groupNotifications);
		this.categoryNotifications.clear();
		this.groupNotifications.clear();
		this.channelNotifications.clear();
		canPost = community.isMessagingEnabled() && useAsMemberSelection == null;
		hostMode = community.isChannelsEnabled() && useAsMemberSelection == null;
		hasApprovalPending = community.isChannelsEnabled() && !allChannelRequests.isEmpty();
		pendingRequestCount = allChannelRequests.size();
		channels.clear();
		categories.clear();
		approvalChannels.clear();
		groups.clear();
		unreadCount = 0;
		approvalUnreadCount = 0;
		groupUnreadCount = 0;
		messagesOpen = StringUtils.isEqual(openedContentItem, "messages");
		for(Channel channel : allChannels)
		{
			UserNotification chanNotif = channelNotifications.get(channel.id);
			if(chanNotif != null)
			{
				this.channelNotifications.put(channel.id, chanNotif);
				if(channel.member_approval_required)
				{
					this.approvalUnreadCount++;
				}
				else
				{
					unreadCount++;
				}
			}
			(channel.member_approval_required ? approvalChannels : this.channels).add(channel);
		}
		for(SocialPostCategory category : allCategories)
		{
			UserNotification catNotif = categoryNotifications.get(category.id);
			if(catNotif != null)
			{
				this.categoryNotifications.put(category.id, catNotif);
				unreadCount++;
			}
			this.categories.add(category);
		}
		for(SocialGroup group : allGroups)
		{
			UserNotification groupNotif = groupNotifications.get(group.id);
			if(groupNotif != null)
			{
				groupUnreadCount++;
				this.groupNotifications.put(group.id, groupNotif);
			}
			groups.add(group);
		}
	}

	void markLoaded()
	{
		loaded = true;
	}

	boolean isApprovalPending()
	{
		return hasApprovalPending;
	}

	private List<SocialGroup> buildGroupList()
	{
		List<SocialGroup> groups = new ArrayList<>();
		for(SocialGroup group : controller.getModel().getCommunityModel().getSocialGroups())
		{
			if(!SocialGroup.SocialGroupType.isSocialGroupOfType(group, SocialGroup.SocialGroupType.TYPE_STORE_CLUB, SocialGroup.SocialGroupType.TYPE_CALENDAR))
			{
				continue;
			}
			if(SocialGroup.isWallDisabled(group))
			{
				continue;
			}
			groups.add(group);
		}
		Collections.sort(groups, SocialGroup.SOCIAL_GROUP_BY_NAME_COMPARATOR);
		return groups;
	}

	private void splitUnreadNotifications(@NonNull Map<Integer, UserNotification> categoryNotifications, @NonNull Map<Integer, UserNotification> channelNotifications, @NonNull Map<Integer, UserNotification> groupNotifications)
	{
		for(UserNotification notification : controller.getNotificationsModel().getUserNotifications())
		{
			// -1 marks a notification that has not been read yet
			if(notification.read_at_epoch != -1L)
			{
				continue;
			}
			// type 1: post category, type 5: social group, type 110: channel
			int notificationType = notification.notification_type;
			if(notificationType == 1)
			{
				categoryNotifications.put(notification.extra_obj_id, notification);
				continue;
			}
			if(notificationType == 5)
			{
				groupNotifications.put(notification.extra_obj_id, notification);
				continue;
			}
			if(notificationType == 110)
			{
				channelNotifications.put(notification.extra_obj_id, notification);
			}
		}
	}
}
