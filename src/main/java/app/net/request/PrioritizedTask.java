/*
 * Bundles one request with its method, context, handler and a sequence number so it can be ordered
 * in a priority queue and run on a worker thread. run hands the task to a new RequestExecutor and
 * passes any exception to the handler's postError. A non-direct handler receives message 2 before
 * execution and message 3 after it, whether or not execution failed.
 */
package app.net.request;

import android.content.Context;

import net.oauth.request.send.ResponseHandler;

public class PrioritizedTask implements Comparable, Runnable
{
	
	public volatile boolean cancelled = false;
	public HttpMethod method;
	public Context context;
	public Request request;
	public ResponseHandler handler;
	public int sequence;
	
	public PrioritizedTask(HttpMethod method, Context context, Request request, int sequence, ResponseHandler handler)
	{
		this.sequence = sequence;
		this.method = method;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}
	
	// Higher priority first; equal priorities keep their sequence order
	@Override
	public int compareTo(Object o)
	{
		PrioritizedTask another = (PrioritizedTask) o;
		Priority leftPriority = this.request.priority;
		Priority rightPriority = another.request.priority;
		
		// HIGH (ordinal 2) against NORMAL (1) gives 1 - 2 = -1, so HIGH sorts first; two NORMAL
		// tasks with sequences 5 and 7 give -2, so 5 runs first.
		return leftPriority == rightPriority ? this.sequence - another.sequence : rightPriority.ordinal() - leftPriority.ordinal();
	}
	
	
	@Override
	public void run()
	{
		if(handler != null && !handler.direct)
			handler.sendMessage(handler.obtainMessage(2));
		
		try
		{
			new RequestExecutor().execute(this);
		}
		catch (Exception e)
		{
			// With no handler the exception is dropped and run continues.
			if (handler != null)
				handler.postError(e, e.getMessage());
		}
		
		if(handler != null)
		{
			if(handler.direct)
			{
				// Direct handlers require their options to be set
				if(handler.options == null)
					throw new NullPointerException();
			}
			else
			{
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}
}
