/*
 * Builds the device and app state part of a crash report by writing keys into a JsonPayload. A
 * subclass is built with a crash type, context, activity tracker and battery monitor, then calls
 * fillReport. That method reads shared state from SdkHolder (start time, logcat settings, filters
 * and header providers) and the info provider captured at construction. Each probe runs in turn:
 * activity trace, running tasks, background state, plugins, patches, storage, logcat, then custom
 * headers. Most probes fall back to an empty or zero value when they fail, so one failing probe
 * does not stop the rest.
 */
package crash.report.collect;

import app.location.fusion.AppUtils;
import app.core.events.CrashType;
import app.core.events.HeaderProvider;
import crash.report.core.base.InfoProvider;
import app.core.events.SdkHolder;
import app.crash.model.JsonPayload;
import crash.report.core.base.runtime.LogcatConfig;
import crash.report.core.base.runtime.ProcessTimeoutThread;
import crash.report.core.base.runtime.StreamReaderThread;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.vd;
import com.bytedance.sdk.openadsdk.api.plugin.dv_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 用于收集报告中的信息
 */
public abstract class CrashInfoCollector {

    /**
     * The crash type is also the key for looking up custom header providers when a report is filled.
     */
    public CrashType crashType;
    /**
     * May be null; fillReport then skips the activity trace and running tasks and decides the
     * background state from the task list alone.
     */
    public ActivityTracker tracker;
    public BatteryMonitor batteryMonitor;
    /**
     * Used for the background check and the storage probes; if it is null, the background check
     * counts the app as in the background.
     */
    public Context context;
    public InfoProvider infoProvider;

    /**
     * SdkHolder.reporter must already be set, since its info provider is read here once and kept
     * for every later fillReport call.
     */
    public CrashInfoCollector(CrashType crashType,Context context, ActivityTracker tracker, BatteryMonitor batteryMonitor) {
        this.crashType = crashType;
        this.context = context;
        this.tracker = tracker;
        this.batteryMonitor = batteryMonitor;
        this.infoProvider =SdkHolder.reporter.infoProvider;
    }


    /**
     向 {@link JsonPayload} 中填充崩溃报告所需的各类设备和应用状态信息。
     *
     *
     @param payload 要填充的载体（如果为 null 会内部新建一个）
     @return 填充完成后的 Payload
     */
    public JsonPayload fillReport(JsonPayload payload) {


        // Lets callers pass null to get a fresh payload, while a given payload gains keys beside
        // those it already holds.
        if (payload == null) {
            payload = new JsonPayload();
        }

        if (tracker != null) {


            // If one put throws, the rest of the trace keys are skipped, but the object still
            // holds the keys put before it and is written at the next step.
            JSONObject json = new JSONObject();
            try {
                json.put("last_create_activity", tracker.formatRecord(tracker.lastCreateActivity, tracker.lastCreateTime));
                json.put("last_start_activity", tracker.formatRecord(tracker.lastStartActivity, tracker.lastStartTime));
                json.put("last_resume_activity", tracker.formatRecord(tracker.lastResumeActivity, tracker.lastResumeTime));
                json.put("last_pause_activity", tracker.formatRecord(tracker.lastPauseActivity, tracker.lastPauseTime));
                json.put("last_stop_activity", tracker.formatRecord(tracker.lastStopActivity, tracker.lastStopTime));
                json.put("alive_activities", tracker.getAliveActivities());
                json.put("finish_activities", tracker.getFinishActivities());
            } catch (JSONException ignored) {
            }
            payload.put("activity_trace", json);


            //支持多任务栈
            JSONArray jsonArr = new JSONArray();
            try {
                // Queries through the tracker's own context, not this collector's context field.
                ActivityManager manager = (ActivityManager) tracker.context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    // Asks for at most five tasks, most recent first; since Android 5.0 the
                    // platform returns only the caller's own tasks here.
                    List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(5);
                    if (runningTaskInfoList != null) {
                        for (final ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
                            // Skips tasks with no base activity, because both the package name and
                            // baseActivity are read from it.
                            if (runningTaskInfo == null || runningTaskInfo.baseActivity == null) {
                                continue;
                            }

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", runningTaskInfo.id);
                                jsonObject.put("package_name", runningTaskInfo.baseActivity.getPackageName());
                                jsonObject.put("description", runningTaskInfo.description);
                                jsonObject.put("number_of_activities", runningTaskInfo.numActivities);
                                jsonObject.put("number_of_running_activities", runningTaskInfo.numRunning);
                                // JSONObject.put with a null value removes the key, so a task with
                                // no top activity simply has no topActivity entry.
                                jsonObject.put("topActivity", runningTaskInfo.topActivity == null ? null : runningTaskInfo.topActivity.toString());
                                jsonObject.put("baseActivity", runningTaskInfo.baseActivity.toString());
                                jsonArr.put(jsonObject);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Always written when a tracker exists, as an empty array if the query failed or
            // returned nothing.
            payload.put("running_tasks", jsonArr);
        }


        try {
            // The readable copy uses the device's default locale and time zone with underscores
            // between fields, so it sorts the same way as the raw value.
            payload.put("start_time", SdkHolder.startTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
            String dateString = formatter.format(new Date(SdkHolder.startTime));
            payload.put("app_start_time_readable", dateString);
        } catch (Exception e) {
            vd.lx(e);
        }

        //是否在后台运行
        boolean isBackground = false;
        // A tracker that reports foreground wins outright; otherwise the top running task decides.
        if (tracker != null && tracker.isForeground) {
            isBackground = false;
        } else {

            boolean isTopActivity = false;
            if (context != null) {
                final String packageName = context.getPackageName();
                try {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        // Only the first, most recent task is checked: the app counts as
                        // foreground when that task's top activity belongs to this package.
                        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
                        if (taskList != null && !taskList.isEmpty()) {
                            ComponentName topActivity = taskList.get(0).topActivity;
                            if (topActivity != null && packageName.equals(topActivity.getPackageName())) {
                                isTopActivity = true;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    //查询失败时认为应用在后台
                }
            }
            // A null context, a failed query or an empty task list all leave isTopActivity false,
            // so the report marks the app as in the background.
            isBackground = !isTopActivity;
        }

        payload.put("is_background", isBackground);
        payload.put("pid", android.os.Process.myPid());
        payload.put("battery", batteryMonitor.batteryLevel);
        // Each plugin entry becomes an object with package_name and version_code; a null map still
        // writes an empty plugin_info array, so the key is there either way.
        Map<String, Integer> pluginInfo = infoProvider.getPluginInfo();
        JSONArray jsonArrPlugin = new JSONArray();
        try {
            if(pluginInfo==null){
                payload.json.put("plugin_info", jsonArrPlugin);
            }else {
                for (String key : pluginInfo.keySet()) {
                    JSONObject json = new JSONObject();
                    json.put("package_name", key);
                    json.put("version_code", pluginInfo.get(key));
                    jsonArrPlugin.put(json);
                }
                payload.json.put("plugin_info", jsonArrPlugin);
            }
        } catch (Exception e) {
        }

        //小程序的信息
        try {
            payload.json.put("miniapp_id", 0);
            // Putting null removes the key, so only miniapp_id appears in the report.
            payload.json.put("miniapp_version", null);
        } catch (JSONException e) {
            vd.lx(e);
        }

        //合入补丁的信息
        List<String> listInfos = infoProvider.getPatchInfo();
        // Both branches write the same array, so patch_info is always present, empty when the
        // provider returns null or no entries.
        JSONArray jsonArrPatch = new JSONArray();
        if (listInfos != null && !listInfos.isEmpty()) {
            for (String s : listInfos) {
                jsonArrPatch.put(s);
            }
            payload.put("patch_info", jsonArrPatch);
        } else {
            payload.put("patch_info", jsonArrPatch);
        }

        // Each metric has its own try block and defaults to 0, so one failing probe leaves the
        // other five values in place.
        JSONObject jsonStorage = new JSONObject();
        try {

            //app内部已使用空间
            long inner_app_used = 0;
            try {
                // Measures the parent of the File that dv_2.lx(context) returns, not that File
                // alone.
                inner_app_used = AppUtils.getFolderSize(dv_2.lx(context).getParentFile());
            } catch (Exception ignored) {
            }
            jsonStorage.put("inner_app_used", inner_app_used);


            //内部存储剩余空间
            long inner_free = 0;
            try {
                // Catches Throwable rather than Exception, so a NoSuchMethodError on platforms
                // older than API 18, where StatFs lacks getFreeBytes, also leaves 0.
                inner_free = new StatFs(Environment.getDataDirectory().getPath()).getFreeBytes();
            } catch (Throwable ignored) {
            }
            jsonStorage.put("inner_free", inner_free);

            //内部存储总大小
            long inner_total = 0;
            try {
                inner_total = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
            } catch (Throwable ignored) {
            }
            jsonStorage.put("inner_total", inner_total);

            //sdcard已使用空间
            long sdcard_app_used = 0;
            try {
                if (AppUtils.isExternalStorageMounted()) {
                    // Guarded on mounted external storage and a non-null File, because either may
                    // be missing on a device without a usable card.
                    File file = dv_2.lx(context, null);
                    if (file != null) {
                        sdcard_app_used = AppUtils.getFolderSize(file.getParentFile());
                    }
                }
            } catch (Exception ignored) {
            }
            jsonStorage.put("sdcard_app_used", sdcard_app_used);

            //sdcard剩余空间
            long sdcard_free = 0;
            try {
                if (AppUtils.isExternalStorageMounted()) {
                    // Reports the free space of the whole shared storage volume, unlike
                    // sdcard_app_used, which covers only the app's folder.
                    sdcard_free = Environment.getExternalStorageDirectory().getFreeSpace();
                }
            } catch (Exception ignored) {
            }
            jsonStorage.put("sdcard_free", sdcard_free);

            //sdcard总大小
            long sdcard_total = 0;
            try {
                if (AppUtils.isExternalStorageMounted()) {
                    sdcard_total = Environment.getExternalStorageDirectory().getTotalSpace();
                }
            } catch (Exception ignored) {
            }
            jsonStorage.put("sdcard_total", sdcard_total);
        } catch (Exception e) {
        }
        payload.put("storage", jsonStorage);


        // lineCount feeds logcat's -t option and level picks the minimum priority shown.
        LogcatConfig logcatConfig = SdkHolder.logcatConfig;
        int numberOfLines = logcatConfig.lineCount;
        int level = logcatConfig.level;
        CopyOnWriteArrayList<String> log = new CopyOnWriteArrayList<String>();

        String[] cmd = new String[4];
        cmd[0] = "logcat";
        cmd[1] = "-t";
        cmd[2] = String.valueOf(numberOfLines);
        String[] bufferStr={"*:V","*:D","*:I","*:W","*:E","*:F"};
        // Levels 0–5 map to V, D, I, W, E and F; for example, level 3 gives "*:W", which keeps
        // warnings, errors and fatal lines. Any other value falls back to "*:V", which shows
        // everything.
        if(level>=0&&level<6){
            cmd[3] = bufferStr[level];

        }else {
            cmd[3] = "*:V";
        }
        Process process = null;
        try {
            // The stdout and stderr readers append to the same list from two threads, which is why
            // a CopyOnWriteArrayList holds the lines.
            process = Runtime.getRuntime().exec(cmd);
            StreamReaderThread stdoutReader = new StreamReaderThread(process.getInputStream(), log);
            stdoutReader.start();
            StreamReaderThread stderrReader = new StreamReaderThread(process.getErrorStream(), log);
            stderrReader.start();
            long timeout = 3000;
            // Gets the same 3000 ms limit and runs alongside the wait below.
            ProcessTimeoutThread timeoutThread = new ProcessTimeoutThread(process, timeout);
            timeoutThread.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The timed wait exists only from API 26; older devices wait until logcat exits,
                // since -t makes it print the last lines and stop.
                process.waitFor(timeout, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            // destroy() closes the streams, so the readers must finish draining them first.
            stdoutReader.join(timeout);
            // Each join waits up to 3 s on its own, so on API 26+ the call can block for up to 3 +
            // 3 + 3 = 9 s in all.
            stderrReader.join(timeout);
        } catch (Throwable ignored) {
            vd.lx(ignored);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Lines keep the order in which the two readers appended them, so stdout and stderr output
        // may interleave; a failed exec leaves the array empty.
        JSONArray jsonArray = new JSONArray();
        for (String line : log) {
            jsonArray.put(line);
        }
        payload.put("logcat", jsonArray);
        // Added only when non-empty, so a null or "" id leaves no session_id key.
        String sessionId = infoProvider.getSessionId();
        if(!TextUtils.isEmpty(sessionId)) {
            payload.put("session_id", sessionId);
        }
        payload.put("business", "default");

        // Copies every global filter into its own object; a null filter map leaves no filters key
        // at all.
        Map<String, String> filters = SdkHolder.listenerRegistry.filters;
        if (filters != null) {
            JSONObject filtersJson = new JSONObject();
            for (String key : filters.keySet()) {
                // A key that fails to serialize is logged and skipped, and the other filters are
                // still added.
                try {
                    filtersJson.put(key, filters.get(key));
                } catch (JSONException e) {
                    vd.lx(e);
                }
            }
            payload.put("filters", filtersJson);
        }

        // A fresh random id on each call, so filling the same payload twice overwrites it with a
        // different value.
        payload.put("crash_uuid", UUID.randomUUID().toString());

        //添加自定义的内容
        List<HeaderProvider> providers = SdkHolder.listenerRegistry.providers.get(crashType);
        // Providers are looked up by this collector's crash type; with none registered, the report
        // has no custom key.
        if (providers != null) {
            JSONObject customJson = new JSONObject();
            for (HeaderProvider provider : providers) {
                // Later providers overwrite earlier ones on the same key, since JSONObject.put
                // replaces any existing value.
                Map<? extends String, ? extends String> headerMap = provider.getHeaders(crashType);

                if (headerMap != null) {
                    // A failure while copying one provider's map drops the rest of that map but
                    // still leaves the other providers' entries.
                    try {
                        for (String key : headerMap.keySet()) {
                            customJson.put(key, headerMap.get(key));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            payload.put("custom", customJson);
        }
        // Returns the payload it was given, or the new one made at the start, now holding every
        // key written above.
        return payload;
    }

}
