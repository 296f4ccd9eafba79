/*
 * Callback that receives one loaded page of a resource list whose elements are of type T.
 */
package paging;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

public interface PageResultCallback<T>
{
	void onPageLoaded(ResourcesListResource<T> page);
}
