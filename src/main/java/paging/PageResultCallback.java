package paging;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

/**
 * Receives one page of items, or null when it could not be loaded.
 */
public interface PageResultCallback<T>
{
	void onPageLoaded(@Nullable ResourcesListResource<T> page);
}
