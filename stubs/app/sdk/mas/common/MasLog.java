// Stand-in for the MAS quality SDK's log hook.
package app.sdk.mas.common;

public class MasLog {

    public interface PrintLogListener {
        void printLog(int target, String message, Throwable throwable);
    }
}
