package app.loading;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

/**
 * One page of items, null on failure.
 */
public interface StoreResultCallback<T>
{
	void onItemsLoaded(@Nullable ResourcesListResource<T> result);
}
