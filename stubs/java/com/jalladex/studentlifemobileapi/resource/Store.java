// Stand-in for the API library's Store resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

public class Store
{
	public int id;
	public String name;
	public String description;
	public String logo_url;
}
