// Stand-in for the API library's CampusWallComment resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.MetadataInformation;
import com.jalladex.studentlifemobileapi.resource.subresource.ReadyRichText;
import com.jalladex.studentlifemobileapi.resource.subresource.WallImage;

import java.util.List;

public class CampusWallComment
{
	public int id;
	public int campus_thread_id;
	public int user_id;
	public String display_name;
	public String avatar_thumb;
	public ReadyRichText comment;
	public List<MetadataInformation> metadata;
	public List<WallImage> image_list;
	public boolean has_image;
	public int likes;
	public int user_like;
	public boolean is_hidden;
	public long added_time;
	public boolean author_badge;

	public boolean hasAuthorCCUserBadge()
	{
		return author_badge;
	}
}
