// Stand-in for the push SDK's app state holder.
package vendor.core.foundation.state;

public final class StateManager {
    private static volatile int state;

    private StateManager() {
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }
}
