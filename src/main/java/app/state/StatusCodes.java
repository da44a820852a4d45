/*
 * Groups int constants for status, mode and type. Values 0 and 1 repeat across groups, so a value
 * only has meaning together with its group.
 */
package app.state;

public class StatusCodes {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;

    public static class ModeCodes {
        public static final int MODE_OFF = 0;
        public static final int MODE_ON = 1;
    }

    public static class TypeCodes {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_SMALL = 1;
        public static final int TYPE_LARGE = 2;
    }
}
