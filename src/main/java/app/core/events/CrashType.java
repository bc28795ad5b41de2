/*
 * Three report kinds, each with a fixed lowercase tag; CrashCollector chooses its header collector
 * by this value.
 */
package app.core.events;

/** The kind of report being collected; tag names it in files, logs and unique keys. */
public enum CrashType {
    JAVA("java"),
    ANR("anr"),
    CUSTOM_JAVA("custom_java");

    public final String tag;

    CrashType(String tag) {
        this.tag = tag;
    }
}
