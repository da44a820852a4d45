// Stand-in for the maker's debug-tools SDK switch: debug mode is on only when the system property iron.debug is "true".
package debug.tools;

public final class DebugMode {

    private static final DebugMode INSTANCE = new DebugMode();

    public static DebugMode getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Boolean.getBoolean("iron.debug");
    }
}
