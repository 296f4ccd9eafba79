/*
 * Contract exposing a query string that may be null.
 */
package app.community.filter;

import androidx.annotation.Nullable;

public interface ThreadFilter
{
	@Nullable
	String getQuery();
}
