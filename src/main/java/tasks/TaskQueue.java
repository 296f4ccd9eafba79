package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue
{
	private final ExecutorService executor;

	public TaskQueue(final String name)
	{
		executor = Executors.newSingleThreadExecutor(runnable -> {
			final Thread thread = new Thread(runnable, name);
			thread.setDaemon(true);
			return thread;
		});
	}

	public void post(final Runnable task)
	{
		executor.execute(task);
	}
}
