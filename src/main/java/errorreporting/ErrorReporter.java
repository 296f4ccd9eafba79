package errorreporting;

import androidx.annotation.NonNull;

/**
 * Where the app's unexpected errors go; the activity installs the reporter before anything runs.
 */
public abstract class ErrorReporter
{
	public static ErrorReporter reporter;

	public abstract void report(@NonNull Throwable error);
}
