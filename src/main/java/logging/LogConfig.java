/*
 * Sends log messages to one optional process-wide listener. log wraps the level and text in a
 * LogEvent and drops the message when no listener is set.
 */
package logging;

public final class LogConfig
{
	public enum Level
	{
		INFO,
		ERROR
	}

	public static class LogEvent
	{
		public final Level   level;
		public final boolean isError;
		public final String  message;

		LogEvent(Level level, String message)
		{
			this.level = level;
			this.isError = level == Level.ERROR;
			this.message = message;
		}
	}

	public interface Listener
	{
		void onLog(LogEvent e);
	}

	public static String tag;

	public static Listener listener;

	private LogConfig()
	{
	}

	public static void log(Level level, String message)
	{
		// The field is read once, so a listener cleared between the null check and the call cannot
		// cause a NullPointerException.
		Listener current = listener;
		if (current != null)
			current.onLog(new LogEvent(level, message));
	}
}
