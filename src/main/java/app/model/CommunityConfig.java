/*
 * Holds community configuration: the app configuration and the post category list.
 * ModelHolder.refresh writes both fields directly from this package. The app configuration stays
 * null until loaded or after a failed load. While it is null, each feature check reports false.
 */
package app.model;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.SocialPostCategory;

import java.util.ArrayList;
import java.util.List;

public class CommunityConfig
{
	@Nullable
	AppConfiguration appConfiguration;

	List<SocialPostCategory> postCategories = new ArrayList<>();

	@Nullable
	public AppConfiguration getAppConfiguration()
	{
		return appConfiguration;
	}

	public List<SocialPostCategory> getPostCategories()
	{
		return postCategories;
	}

	/**
	 * Linear search that returns the first category with a matching id, or null when none matches.
	 */
	@Nullable
	public SocialPostCategory getPostCategory(int id)
	{
		for (final SocialPostCategory category : postCategories)
			if (category.id == id)
				return category;
		return null;
	}

	public boolean isGroupsEnabled()
	{
		return appConfiguration != null && appConfiguration.groups_enabled;
	}

	public boolean isMessagingEnabled()
	{
		return appConfiguration != null && appConfiguration.messaging_enabled;
	}

	public boolean isChannelsEnabled()
	{
		return appConfiguration != null && appConfiguration.channels_enabled;
	}
}
