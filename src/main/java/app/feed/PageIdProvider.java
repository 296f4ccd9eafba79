package app.feed;

import androidx.annotation.Nullable;

/**
 * A page that belongs to a wall category (null: all categories).
 */
public interface PageIdProvider
{
	@Nullable
	Integer getCategoryId();
}
