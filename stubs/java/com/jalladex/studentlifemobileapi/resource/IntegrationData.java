// Stand-in for the API library's IntegrationData resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class IntegrationData
{
	public int id;
	public int auth_method;
	public String name;
}
