package errorreporting;

import androidx.annotation.NonNull;

public abstract class ErrorReporter
{
	public static ErrorReporter reporter;

	public abstract void report(@NonNull Throwable error);
}
