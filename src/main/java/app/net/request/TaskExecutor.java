/*
 * Builds one shared fixed-size thread pool when the class loads; its priority queue hands waiting
 * tasks to threads in their compareTo order.
 */
package app.net.request;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor
{
	
	public static final int CPU_COUNT;
	public static final int CORE_POOL_SIZE;
	public static final AtomicInteger THREAD_COUNT;
	public static final ThreadFactory THREAD_FACTORY;
	
	public static final TaskExecutor INSTANCE;
	public static final ThreadPoolExecutor EXECUTOR;
	
	static
	{
		CPU_COUNT = Runtime.getRuntime().availableProcessors();
		// At least 8 threads: 4 or 16 CPUs give 8, while 32 CPUs give 16.
		CORE_POOL_SIZE = (CPU_COUNT > 16) ? (CPU_COUNT / 2) : 8;
		THREAD_COUNT = new AtomicInteger();
		THREAD_FACTORY = new TaskThreadFactory();
		
		INSTANCE = new TaskExecutor();
		// Priority queue so that tasks run in their compareTo order
		EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), THREAD_FACTORY);
		// Idle core threads end after 60 seconds, so the pool can shrink to zero threads when no
		// work arrives.
		EXECUTOR.allowCoreThreadTimeOut(true);
		
	}
}
