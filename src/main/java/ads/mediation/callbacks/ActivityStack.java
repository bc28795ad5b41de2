/*
 * Keeps one process-wide stack of activities. Callers add an activity with push and drop it with
 * remove, and both methods lock on the shared instance.
 */
package ads.mediation.callbacks;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public volatile Stack<Activity> activityStack;
    public static ActivityStack instance;

    public static ActivityStack getInstance(){
        if(instance == null){
            synchronized(ActivityStack.class){
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        // The stack is created on the first push, so calling removeActivity before any push does
        // nothing.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }
}
