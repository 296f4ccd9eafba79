package errorreporting;

/**
 * An abstract sink for throwables, with a static slot for the instance to report to; the slot is
 * null until something assigns it.
 */
public abstract class ErrorReporter
{
	public static ErrorReporter reporter;

	public abstract void report(Throwable error);
}
