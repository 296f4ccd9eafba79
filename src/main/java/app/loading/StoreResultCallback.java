package app.loading;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

public interface StoreResultCallback<T>
{
	void onItemsLoaded(@Nullable ResourcesListResource<T> result);
}
