// Stand-in for the API library's IntegrationData resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class IntegrationData
{
	public int id;
	// 1 or 2; with 1 the academic account is fetched without a login name.
	public int auth_method;
	public String name;
}
