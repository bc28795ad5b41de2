/*
 * Names threads with a per-factory counter, synchronized so that two threads never share a number;
 * the first thread is oauth-request-1.
 */
package app.net.request;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the TaskExecutor worker threads: numbered, daemon, so a pending request never holds the process.
 */
public class TaskThreadFactory implements ThreadFactory
{
	private int count = 0;
	
	@Override
	public synchronized Thread newThread(Runnable runnable)
	{
		Thread thread = new Thread(runnable, "oauth-request-" + (++count));
		thread.setDaemon(true);
		return thread;
	}
}
