// Stand-in for the foundation SDK's disk cache: entries are files under the app's files folder.
package app.foundation.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DiskCache {

    public static class Entry {
        public byte[] data;
    }

    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public synchronized Entry get(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            Entry entry = new Entry();
            entry.data = new byte[(int) in.length()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, byte[] data) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
