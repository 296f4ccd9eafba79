// Stand-in for the API library's School resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import java.util.List;

public class School
{
	public int id;
	public String name;
	public List<String> allowed_email_suffixes;
	public IntegrationData integration;
	public boolean sandbox;
}
