/*
 * Callback that receives a ResourcesListResource of items once a load completes.
 */
package app.loading;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

public interface StoreResultCallback<T>
{
	void onItemsLoaded(ResourcesListResource<T> result);
}
