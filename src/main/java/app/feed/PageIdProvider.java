/*
 * Contract exposing a category id that may be null.
 */
package app.feed;

import androidx.annotation.Nullable;

public interface PageIdProvider
{
	@Nullable
	Integer getCategoryId();
}
