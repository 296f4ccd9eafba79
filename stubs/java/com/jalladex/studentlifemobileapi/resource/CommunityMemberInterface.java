// Stand-in for the API library's CommunityMemberInterface resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public interface CommunityMemberInterface
{
	int getMemberId();

	String getMemberName();

	String getMemberImageUrl();

	enum CommunityMemberType
	{
		USER,
		STORE;

		public static CommunityMemberType getForMemberTypeCode(int code)
		{
			if (code == 2)
			{
				return STORE;
			}
			return USER;
		}
	}

	class UseAsMemberInfo implements CommunityMemberInterface
	{
		public final CommunityMemberType type;
		public final int id;
		public final String imageUrl;
		public final String name;

		public UseAsMemberInfo(CommunityMemberType type, int id)
		{
			this(type, id, null, null);
		}

		public UseAsMemberInfo(CommunityMemberType type, int id, String imageUrl, String name)
		{
			this.type = type;
			this.id = id;
			this.imageUrl = imageUrl;
			this.name = name;
		}

		@Override
		public int getMemberId()
		{
			return id;
		}

		@Override
		public String getMemberName()
		{
			return name;
		}

		@Override
		public String getMemberImageUrl()
		{
			return imageUrl;
		}
	}
}
