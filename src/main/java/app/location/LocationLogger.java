/*
 * Message sink with two entry points, log and forceLog.
 */
package app.location;

public interface LocationLogger {

    void log(String message);

    void forceLog(String message);
}
