/*
 * Turns a Java throwable into a "java_crash" JSON report and writes it as a file in the crash log
 * directory. reportCrash first fills a JsonPayload with the stack trace, an out-of-memory flag,
 * the crash time, the process name and a remote-process flag. It then adds header, memory and
 * process details, followed by a snapshot of the other live threads' stacks. The payload goes
 * through CrashCollector for the JAVA type, and a non-empty result is written with the EventQueue
 * queue name. Failures in the enrichment steps are swallowed, so the base report is still
 * produced.
 */
package app.crash.report;

import app.core.events.CrashType;
import app.crash.ReportCenter;
import app.crash.event.collect.CrashCollector;
import app.crash.model.JsonPayload;
import app.crash.storage.EventQueue;
import app.crash.storage.StandardStreams;
import app.crash.util.ProcessNameUtils;
import app.core.events.SdkHolder;
import app.crash.util.ThreadFilter;
import app.location.fusion.AppUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Collects Java crash info and writes it as a crash report file
public class CrashReporter {

    /**
     * Used for the process name, system services, package and application info, and
     * SdkHolder.init.
     */
    public Context context;

    public CrashReporter(Context context) {
        this.context = context;
    }

    /**
     * Builds a java_crash payload and writes it as a file. A crashTime of 0 means now, and
     * crashThread may be null.
     */
    public void reportCrash(long crashTime, Thread crashThread, Throwable throwable) {
        String threadName;
        JSONObject threadStacks;
        CrashType crashType;
        // Every report built here uses the JAVA type, both for the SdkHolder tag and for the
        // collector.
        crashType = CrashType.JAVA;
        // crash_time falls back to now, while timestamp is always the build time, so the two
        // differ only when the caller passes an explicit time.
        if (crashTime == 0) {
            crashTime = System.currentTimeMillis();
        }
        // Build the base JSON payload with crash metadata
        JsonPayload payload = new JsonPayload();
        payload.put("isJava", 1);
        payload.put("event_type", "java_crash");
        payload.put("timestamp", System.currentTimeMillis());
        payload.put("data", AppUtils.stackTraceToString(throwable));
        boolean isOOM = false;
        // A throwable raised while walking the causes is swallowed, and isOOM then stays false.
        try {
            // Walk the exception cause chain (max 20 levels) to detect OutOfMemoryError
            Throwable cause = throwable;

            int depth = 0;
            while (cause != null) {
                if (cause instanceof OutOfMemoryError) {
                    isOOM = true;
                    break;
                }
                int nextDepth = depth + 1;
                // The check uses the old depth, so the throwable itself and up to 21 causes are
                // tested: at depth 21 the 22nd throwable is checked and then the loop stops. The
                // limit also ends a cause chain that loops back on itself.
                if (depth > 20) {
                    break;
                }
                cause = cause.getCause();
                depth = nextDepth;
            }
        } catch (Throwable ignored) {
        }
        payload.put("isOOM", isOOM);
        payload.put("crash_time", crashTime);
        payload.put("process_name", ProcessNameUtils.getProcessName(context));
        // Detect if crash happened in a remote (non-main) process
        String processName = ProcessNameUtils.getProcessName(context);
        boolean remoteProcess = false;
        // The process counts as remote if its name contains ":" or matches neither the package
        // name nor the application's process name; a null name also counts as remote. For example,
        // "com.example:push" is remote, while "com.example" equal to the package name is not, so
        // no key is added.
        if ((processName != null && processName.contains(":")) || (!(processName != null && processName.equals(context.getPackageName())) && !(processName != null && processName.equals(context.getApplicationInfo().processName)))) {
            remoteProcess = true;
        }
        if (remoteProcess) {
            payload.put("remote_process", 1);
        }
        JSONObject payloadJson = payload.json;
        // These details are best effort: a throwable here keeps whatever was already added.
        // addProcessInfo is called even when the manager is null.
        try {
            ProcessNameUtils.addNpthHeaderInfo(payloadJson);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ProcessNameUtils.addMemoryInfo(payloadJson, activityManager);
            }
            ProcessNameUtils.addProcessInfo(payloadJson, activityManager);
        } catch (Throwable ignored) {
        }
        // Record which thread crashed, if known
        if (crashThread == null) {
            threadName = null;
        } else {
            threadName = crashThread.getName();
        }
        // The same name is used below to keep the crashed thread out of the snapshot.
        if (threadName != null) {
            payload.put("crash_thread_name", threadName);
        }
        // Collect stack traces for all live threads, skipping ignored threads and the crashed one
        try {
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            threadStacks = new JSONObject();
            if (stackTraces != null) {
                // This counts every live thread before filtering, so it can exceed the number of
                // entries in thread_stacks.
                threadStacks.put("thread_all_count", stackTraces.size());
                JSONArray stackArray = new JSONArray();
                for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                    JSONObject threadJson = new JSONObject();
                    Thread thread = entry.getKey();
                    String name = thread.getName();
                    Set<String> set = ThreadFilter.ignoredPrefixes;
                    // A thread is ignored if its name is listed or starts with a listed prefix
                    boolean ignored = set.contains(name);
                    if (!ignored) {
                        Iterator<String> it = set.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String next = it.next();
                            if (!TextUtils.isEmpty(name) && name.startsWith(next)) {
                                ignored = true;
                                break;
                            }
                        }
                    }
                    // Skip ignored threads and the crashed thread itself
                    if (!ignored && (threadName == null || (!threadName.equals(name) && !name.startsWith(threadName) && !name.endsWith(threadName)))) {
                        StringBuilder nameBuilder = new StringBuilder();
                        nameBuilder.append(thread.getName());
                        nameBuilder.append("(");
                        nameBuilder.append(thread.getId());
                        nameBuilder.append(")");
                        // Entries are labelled name(id), for example "pool-1(42)", so threads that
                        // share a name stay distinct.
                        threadJson.put("thread_name", nameBuilder.toString());
                        StackTraceElement[] frames = entry.getValue();
                        boolean hasStack = true;
                        if (frames != null) {
                            JSONArray frameArray = new JSONArray();
                            for (StackTraceElement frame : frames) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(frame.getClassName());
                                sb.append(".");
                                sb.append(frame.getMethodName());
                                sb.append("(");
                                sb.append(frame.getLineNumber());
                                sb.append(")");
                                frameArray.put(sb.toString());
                            }
                            threadJson.put("thread_stack", frameArray);
                            // A thread with an empty stack array is dropped, while a null array
                            // leaves hasStack true and keeps the entry without a thread_stack key.
                            hasStack = frameArray.length() > 0;
                        }
                        if (hasStack) {
                            stackArray.put(threadJson);
                        }
                    }
                }
                threadStacks.put("thread_stacks", stackArray);
            } else {
                threadStacks = null;
            }
        } catch (Throwable e) {
            // Any failure discards the whole snapshot rather than keeping a partial one.
            threadStacks = null;
        }
        // A null value makes org.json's put remove the key, so all_thread_stacks is simply absent
        // after a failure.
        payload.put("all_thread_stacks", threadStacks);
        SdkHolder.init(this.context, crashType.tag, Thread.currentThread().getName());
        // Only the collector's returned object is written, not the payload built above.
        JsonPayload collected = CrashCollector.getInstance().collect(crashType, payload);
        ReportCenter.ReportManager reportManager = ReportCenter.ReportManager.getInstance();
        JSONObject reportJson = collected.json;
        // A null or empty result means there is nothing to report, so no file is written.
        if (reportJson != null && reportJson.length() > 0) {
            try {
                StandardStreams.flush();
                String queueName = EventQueue.queueName;
                // The file is named from System.nanoTime(), for example java_123456789.npth, which
                // keeps successive reports apart. The directory comes from the ReportManager's
                // context, not this one. Write failures are ignored, so reportCrash does not throw
                // from here.
                SdkHolder.writeReport(AppUtils.getCrashLogDir(reportManager.context), String.format("java_%s.npth", String.valueOf(System.nanoTime())), queueName, reportJson, true);
            } catch (Throwable ignored) {
            }
        }
    }
}
