// Stand-in for the push SDK's log: hands its lines to the added writers and to logcat.
package app.sdk.push.core.log;

import android.util.Log;

import app.sdk.push.core.filelog.FileLogWriter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private final List<FileLogWriter> writers = new CopyOnWriteArrayList<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void addLogger(FileLogWriter writer) {
        writers.add(writer);
    }

    public void log(String line) {
        Log.i("DiDiPush", line);
        for (FileLogWriter w : writers) {
            w.write(line);
        }
    }
}
