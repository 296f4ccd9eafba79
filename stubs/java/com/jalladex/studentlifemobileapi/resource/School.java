// Stand-in for the API library's School resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import java.util.List;

public class School
{
	public int id;
	public String name;
	// Null or empty when any email domain is allowed.
	public List<String> allowed_email_suffixes;
	// Null when the school has no integration.
	public IntegrationData integration;
	public boolean sandbox;
}
