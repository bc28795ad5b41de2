/*
 * Records the app's activity lifecycle for crash reports. The constructor registers the tracker
 * with the Application, and each callback then stores the class name and wall-clock time of the
 * latest create, start, resume, pause and stop. It also keeps a count of started activities behind
 * isForeground, and lists of live and destroyed class names. Callbacks and the list readers all
 * lock on the tracker, while the last* fields are public and read without the lock. formatRecord
 * turns a name and time into the JSON entry a report uses.
 */
package crash.report.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Follows the app's activities, so a report can tell what was on screen and when. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Context context;
    public String lastCreateActivity, lastStartActivity, lastResumeActivity, lastPauseActivity, lastStopActivity;
    public long lastCreateTime, lastStartTime, lastResumeTime, lastPauseTime, lastStopTime;
    /**
     * The field is volatile so that threads outside the lock see the latest foreground state.
     */
    public volatile boolean isForeground;
    private final List<String> alive = new ArrayList<>();
    private final List<String> finished = new ArrayList<>();
    /**
     * The number of started activities minus the number of stopped ones.
     */
    private int started;

    public ActivityTracker(Context context) {
        this.context = context;
        // Callbacks are registered only when the application context is an Application; otherwise
        // every field keeps its initial value.
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
    }

    public JSONObject formatRecord(String activity, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", activity);
            json.put("time", time);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public synchronized JSONArray getAliveActivities() {
        // A new array is built under the lock, so the caller gets the names as they stood at that
        // moment.
        return new JSONArray(alive);
    }

    public synchronized JSONArray getFinishActivities() {
        return new JSONArray(finished);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle state) {
        lastCreateActivity = activity.getClass().getName();
        lastCreateTime = System.currentTimeMillis();
        // Every instance adds an entry, so two live instances of one class appear twice.
        alive.add(lastCreateActivity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        lastStartActivity = activity.getClass().getName();
        lastStartTime = System.currentTimeMillis();
        // Example: A starts (1), B starts (2) and A stops (1), so the app is still in the
        // foreground; when B stops the count is 0 and isForeground becomes false.
        isForeground = ++started > 0;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        lastResumeActivity = activity.getClass().getName();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        lastPauseActivity = activity.getClass().getName();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        lastStopActivity = activity.getClass().getName();
        lastStopTime = System.currentTimeMillis();
        isForeground = --started > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        String name = activity.getClass().getName();
        // remove(Object) drops only the first matching name, so one entry per remaining instance
        // of that class stays.
        alive.remove(name);
        // Every destroyed name is kept in order, including repeats.
        finished.add(name);
    }
}
