package app.model;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.Channel;
import com.jalladex.studentlifemobileapi.resource.ChannelMembershipRequest;
import com.jalladex.studentlifemobileapi.resource.CommunityMemberInterface;
import com.jalladex.studentlifemobileapi.resource.SocialGroup;

import java.util.ArrayList;
import java.util.List;

import app.common.Pair;

/**
 * The signed-in user's community: channels, membership requests, social groups, and the member
 * the user acts as.
 */
public class CommunityModel
{
	private final ModelHolder model;

	List<Channel>                  channels                  = new ArrayList<>();
	List<ChannelMembershipRequest> channelMembershipRequests = new ArrayList<>();
	List<SocialGroup>              socialGroups              = new ArrayList<>();

	@Nullable
	private Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> useAsMemberSelection;

	CommunityModel(final ModelHolder model)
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

	@Nullable
	public SocialGroup getSocialGroup(final int id)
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
	 * Acting as another member (a store, with its channels), or as oneself with null.
	 */
	public void setUseAsMemberSelection(@Nullable final Pair<CommunityMemberInterface.UseAsMemberInfo, List<Channel>> selection)
	{
		useAsMemberSelection = selection;
		model.notifyModelChanged();
	}
}
