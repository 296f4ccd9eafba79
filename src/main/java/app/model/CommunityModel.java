/*
 * Holds community data shared across pages: channels, membership requests, social groups, and the
 * member identity chosen to act as. ModelHolder.refresh replaces the three lists wholesale and
 * announces them once its refresh completes. A list reference obtained earlier keeps the old
 * contents, so callers must call the getter again. Only setUseAsMemberSelection notifies listeners
 * itself.
 */
package app.model;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;

import java.util.ArrayList;
import java.util.List;

import app.common.Pair;

public class CommunityModel
{
	private final ModelHolder model;

	List<Channel>                  channels                  = new ArrayList<>();
	List<ChannelMembershipRequest> channelMembershipRequests = new ArrayList<>();
	List<SocialGroup>              socialGroups              = new ArrayList<>();

	/**
	 * Null until a selection is set; it pairs the acting member with its channels.
	 */
	@Nullable
	private Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> useAsMemberSelection;

	CommunityModel(ModelHolder model)
	{
		this.model = model;
	}

	public List<Channel> getChannels()
	{
		return channels;
	}

	public List<ChannelMembershipRequest> getChannelMembershipRequests()
	{
		return channelMembershipRequests;
	}

	public Iterable<SocialGroup> getSocialGroups()
	{
		return socialGroups;
	}

	/**
	 * Linear search that returns the first group with a matching id, or null.
	 */
	@Nullable
	public SocialGroup getSocialGroup(int id)
	{
		for (final SocialGroup group : socialGroups)
			if (group.id == id)
				return group;
		return null;
	}

	@Nullable
	public Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> getUseAsMemberSelection()
	{
		return useAsMemberSelection;
	}

	/**
	 * Stores the selection and then notifies every model listener, so pages observing the model
	 * see the new acting identity at once.
	 */
	public void setUseAsMemberSelection(final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection)
	{
		useAsMemberSelection = selection;
		model.notifyModelChanged();
	}
}
