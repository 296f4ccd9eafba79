// Stand-in for the API library's Channel resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class Channel
{
	public int id;
	public String name;
	public boolean member_approval_required;
}
