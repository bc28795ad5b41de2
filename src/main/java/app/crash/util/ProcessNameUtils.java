/*
 * Static helpers that add report facts to a JSON object. Each add method puts its keys straight
 * into the given object, or into a nested object it attaches, and throws JSONException for the
 * caller to handle. getProcessName prefers the answer from AppUtils and falls back to the process
 * name in the application info.
 */
package app.crash.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

import app.location.fusion.AppUtils;

/** Process name and the process, memory and device facts a crash report carries. */
public class ProcessNameUtils {
    public static String getProcessName(Context context) {
        String name = AppUtils.getProcessName();
        // The fallback is taken only on null; an empty name from AppUtils is kept.
        return name != null ? name : context.getApplicationInfo().processName;
    }

    public static void addNpthHeaderInfo(JSONObject json) throws JSONException {
        json.put("os", "Android");
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("device_model", Build.MODEL);
        // Only the first, preferred ABI is recorded, and an empty array gives an empty string.
        json.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
    }

    public static void addMemoryInfo(JSONObject json, ActivityManager manager) throws JSONException {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place.
        manager.getMemoryInfo(info);
        JSONObject memory = new JSONObject();
        memory.put("avail_mem", info.availMem);
        memory.put("total_mem", info.totalMem);
        memory.put("low_memory", info.lowMemory);
        Runtime runtime = Runtime.getRuntime();
        memory.put("java_max", runtime.maxMemory());
        // Used heap is the current heap minus its free part; for example, 64 MB total with 20 MB
        // free gives 44 MB. java_max is the limit the heap may grow to.
        memory.put("java_used", runtime.totalMemory() - runtime.freeMemory());
        json.put("memory_info", memory);
    }

    public static void addProcessInfo(JSONObject json, ActivityManager manager) throws JSONException {
        JSONObject process = new JSONObject();
        process.put("pid", Process.myPid());
        process.put("uid", Process.myUid());
        // Thread.activeCount is an estimate of the live threads in the current thread's group, not
        // in the whole process.
        process.put("thread_count", Thread.activeCount());
        json.put("process_info", process);
    }
}
