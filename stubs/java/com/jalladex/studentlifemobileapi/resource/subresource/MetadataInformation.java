// Stand-in for the API library's MetadataInformation resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource.subresource;

public class MetadataInformation
{
	public String key;
	public String value;
}
