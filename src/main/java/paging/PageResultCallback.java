package paging;

import androidx.annotation.Nullable;

import com.jalladex.studentlifemobileapi.resource.ResourcesListResource;

public interface PageResultCallback<T>
{
	void onPageLoaded(@Nullable ResourcesListResource<T> page);
}
