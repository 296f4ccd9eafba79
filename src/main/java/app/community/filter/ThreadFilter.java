package app.community.filter;

import androidx.annotation.Nullable;

/**
 * The filter query a thread list sends with each load.
 */
public interface ThreadFilter
{
	@Nullable
	String getQuery();
}
