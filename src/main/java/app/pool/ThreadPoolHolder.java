/*
 * Holds a shared thread pool that a LazyValue builds when it is computed, sized from the processor
 * count.
 */
package app.pool;

import oaid.util.LazyValue;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPoolHolder {
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  private static final AtomicBoolean LAUNCHED = new AtomicBoolean(false);


  public static final LazyValue<ExecutorService> EXECUTOR =
      new LazyValue<ExecutorService>() {
        @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
        @Override
        public ExecutorService compute(Object... vars) {
          // A SynchronousQueue stores no tasks, so a task goes to a waiting thread or starts a new
          // one, up to Integer.MAX_VALUE threads.
          BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
          // Core size is half the processor count, rounded down: 8 processors give 4, and 1
          // processor gives 0. Threads above the core size end after 30 idle seconds.
          return new ThreadPoolExecutor(
              (int) (CPU_COUNT * 0.5),
              Integer.MAX_VALUE,
              30L,
              TimeUnit.SECONDS,
              workQueue);
        }
      };




}
