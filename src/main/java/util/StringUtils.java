package util;

import androidx.annotation.Nullable;

import java.io.Closeable;

/**
 * String and small object helpers.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }
    
    public static boolean isEmpty(@Nullable final String value)
    {
        return value == null || value.isEmpty();
    }
    
    public static boolean isNullOrEmpty(@Nullable final String value)
    {
        return isEmpty(value);
    }
    
    /**
     * True for null, empty or only whitespace.
     */
    public static boolean isBlank(@Nullable final String value)
    {
        return value == null || value.trim().isEmpty();
    }
    
    public static void closeQuietly(@Nullable final Closeable closeable)
    {
        if (closeable == null)
            return;
        try
        {
            closeable.close();
        } catch (final Exception ignored)
        {
        }
    }
    
    /**
     * Waits on the lock, which the caller holds; an interrupt just returns.
     */
    public static void waitQuietly(final Object lock)
    {
        try
        {
            lock.wait();
        } catch (final InterruptedException ignored)
        {
        }
    }
}
