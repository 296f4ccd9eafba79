// Stand-in for the API library's CampusWallThread resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;

import java.util.List;

public class CampusWallThread
{
	public int id;
	public int user_id;
	public String display_name;
	public String avatar_thumb;
	public ReadyRichText message;
	public List<MetadataInformation> metadata;
	public List<WallImage> image_list;
	public boolean has_image;
	public int likes;
	public int user_like;
	public boolean is_hidden;
	public long added_time;
	public int post_type;
	public int comment_count;
	public boolean author_badge;

	public boolean hasAuthorCCUserBadge()
	{
		return author_badge;
	}
}
