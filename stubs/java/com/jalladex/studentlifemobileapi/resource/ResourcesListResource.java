// Stand-in for the API library's ResourcesListResource resource: only the fields the app reads.
package com.jalladex.studentlifemobileapi.resource;

import java.util.List;

public class ResourcesListResource<T>
{
	public List<T> resourcesList;
	public int total_count;
}
