package util;

import android.util.Patterns;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.Objects;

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
    
    public static boolean isValidEmail(@Nullable final String value)
    {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
    
    public static boolean isEqual(@Nullable final Object first, @Nullable final Object second)
    {
        return Objects.equals(first, second);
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
