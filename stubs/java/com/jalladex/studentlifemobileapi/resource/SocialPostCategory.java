// Stand-in for the API library's SocialPostCategory resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class SocialPostCategory
{
	public int id;
	public String name;
	public String icon_url;
}
