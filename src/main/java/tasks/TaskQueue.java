/*
 * Runs posted tasks one at a time, in the order they were posted, on a single named daemon thread
 * that does not keep the JVM alive.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue
{
	private final ExecutorService executor;

	public TaskQueue(String name)
	{
		executor = Executors.newSingleThreadExecutor(runnable -> {
			Thread thread = new Thread(runnable, name);
			thread.setDaemon(true);
			return thread;
		});
	}

	public void post(Runnable task)
	{
		executor.execute(task);
	}
}
