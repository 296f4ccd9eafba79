// Stand-in for the API library's SocialGroup resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import java.util.Comparator;

public class SocialGroup
{
	public static final Comparator<SocialGroup> SOCIAL_GROUP_BY_NAME_COMPARATOR = new Comparator<SocialGroup>()
	{
		@Override
		public int compare(SocialGroup a, SocialGroup b)
		{
			if (a.name == null || b.name == null)
			{
				return a.name == null ? (b.name == null ? 0 : -1) : 1;
			}
			return String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
		}
	};

	public int id;
	public String name;
	public int group_message_max_length;
	public int type;
	public boolean wall_disabled;

	public static boolean isWallDisabled(SocialGroup group)
	{
		return group.wall_disabled;
	}

	public static final class SocialGroupType
	{
		public static final int TYPE_COURSE = 1;
		public static final int TYPE_STORE_CLUB = 2;
		public static final int TYPE_CALENDAR = 3;

		private SocialGroupType()
		{
		}

		public static boolean isSocialGroupOfType(SocialGroup group, int... types)
		{
			for (int type : types)
			{
				if (group.type == type)
				{
					return true;
				}
			}
			return false;
		}
	}
}
