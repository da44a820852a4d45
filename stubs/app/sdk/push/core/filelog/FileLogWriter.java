// Stand-in for the push SDK's file log: appends each line to push.log in the app's files.
package app.sdk.push.core.filelog;

import android.content.Context;

import app.sdk.push.client.connection.PushManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileLogWriter {
    public synchronized void write(String line) {
        Context context = PushManager.getInstance().context;
        if (context == null) return;
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "push.log"), true)) {
            out.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }
}
