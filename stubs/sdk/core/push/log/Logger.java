// Stand-in for the maker's logging SDK: a named logger that writes to android.util.Log.
package sdk.core.push.log;

import android.util.Log;

/**
 * Messages go to logcat under the logger's name. Extra arguments are appended to the message;
 * a Throwable among them is logged with its stack trace.
 */
public class Logger {

    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public void debug(String msg, Object... args) {
        write(Log.DEBUG, msg, args);
    }

    public void info(String msg, Object... args) {
        write(Log.INFO, msg, args);
    }

    public void warn(String msg, Object... args) {
        write(Log.WARN, msg, args);
    }

    public void error(String msg, Object... args) {
        write(Log.ERROR, msg, args);
    }

    public void print(String msg, Throwable t) {
        write(Log.INFO, msg, t);
    }

    public void logException(String tag, Throwable t) {
        write(Log.ERROR, tag, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d("Logger", msg);
    }

    private void write(int priority, String msg, Object... args) {
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            text.append(' ').append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : arg);
        }
        Log.println(priority, name, text.toString());
    }
}
