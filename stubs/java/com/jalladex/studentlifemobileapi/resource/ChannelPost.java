// Stand-in for the API library's ChannelPost resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;

import java.util.List;

public class ChannelPost
{
	public int id;
	public int channel_id;
	public int member_id;
	public int member_type;
	public MemberInfo member_info;
	public ReadyRichText message_json;
	public boolean hasInterpolatedRichText;
	public List<MetadataInformation> metadata;
	public List<WallImage> image_list;
	public int num_direct_child_posts;
	public Boolean is_approved;
	public int likes_count;
	public int user_like;
	public boolean is_hidden;
	public long added_time;
	public boolean author_badge;

	public int getLikesCount()
	{
		return likes_count;
	}

	public boolean hasAuthorCCUserBadge()
	{
		return author_badge;
	}

	public boolean hasCurrentUserFlagged()
	{
		return user_like == -1;
	}

	public boolean hasCurrentUserLiked()
	{
		return user_like == 1;
	}

	public boolean isHiddenPost()
	{
		return is_hidden;
	}

	public long getAddedTimeEpochSeconds()
	{
		return added_time;
	}

	public static class MemberInfo
	{
		public String image_thumb_url;
		public String name;
	}
}
