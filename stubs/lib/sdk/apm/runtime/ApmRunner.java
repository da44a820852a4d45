// Stand-in for the APM/upgrade SDK's runner: counts its starts.
package lib.sdk.apm.runtime;

public class ApmRunner {

    private static final ApmRunner INSTANCE = new ApmRunner();

    public int starts;

    public static ApmRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        starts++;
    }
}
