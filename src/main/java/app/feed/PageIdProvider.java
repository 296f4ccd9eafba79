package app.feed;

import androidx.annotation.Nullable;

/**
 * A page about one category; null for all of them.
 */
public interface PageIdProvider
{
    @Nullable
    Integer getCategoryId();
}
