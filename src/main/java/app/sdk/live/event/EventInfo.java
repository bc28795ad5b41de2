/*
 * A plain holder whose public fields are filled by callers. Value wraps a string, and ActionType
 * tells a click from a draw.
 */
package app.sdk.live.event;

/** The live-room fields that an event report carries (AppUtils.buildEventParams). */
public class EventInfo {
    public long roomId;
    public String anchorId;
    public Value enterFromMerge;
    public Value enterMethod;
    public ActionType actionType;
    public String requestId;
    public long duration;

    /** A field value under its reported name. */
    public static class Value {
        /**
         * Fixed at construction; a null string stays null and getValue returns it as null.
         */
        private final String value;

        public Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ActionType {
        CLICK, DRAW
    }
}
