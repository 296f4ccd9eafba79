// Stand-in for the API library's AppConfiguration resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class AppConfiguration
{
	public Integer post_char_limit;
	public boolean groups_enabled;
	public boolean messaging_enabled;
	public boolean channels_enabled;
}
