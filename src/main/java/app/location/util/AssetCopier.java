/*
 * Copies a file or a whole directory tree from the app's bundled assets to a filesystem path, on
 * background threads. Each copyAssets call starts its own thread and returns at once, before any
 * copying happens, with no completion signal. For a directory the thread calls copyAssets again
 * for each entry, so every nested file and subfolder is copied on a thread of its own. A path
 * whose asset listing has entries is treated as a directory; any other path is opened as one asset
 * and streamed to the target file.
 */
package app.location.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetCopier {
    public static void copyAssets(Context context, String oldPath, String newPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    String[] fileNames = context.getAssets().list(oldPath);
                    // An asset path with no listed entries, including an empty folder, takes the
                    // single-file branch below.
                    if (fileNames.length > 0) {
                        File file = new File(newPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        for (String fileName : fileNames) {
                            // At the asset root the entry name is used on its own, so the child
                            // asset path gets no leading separator.
                            if (!oldPath.equals("")) {
                                AssetCopier.copyAssets(context, oldPath + File.separator + fileName, newPath + File.separator + fileName);
                            } else {
                                AssetCopier.copyAssets(context, fileName, newPath + File.separator + fileName);
                            }
                        }
                    } else {
                        File outFile = new File(newPath);
                        inputStream = context.getAssets().open(oldPath);
                        fileOutputStream = new FileOutputStream(outFile);
                        // Copies in 1024-byte chunks, writing only the count actually read each
                        // time, and flushes once read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read != -1) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                fileOutputStream.flush();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // copy failures are ignored
                } finally {
                    // Each stream is closed in its own try, so a failed close of the input still
                    // lets the output be closed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                }
            }
        }).start();
    }

    public static ArrayList<String> newStringList(String str) {
        return new ArrayList<>();
    }

    public static void placeholder(String first, String second, String third) {
    }
}
