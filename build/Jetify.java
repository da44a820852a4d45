// Rewrites the android.support references of a library archive (jar or aar) to androidx with Jetifier.
// Run by the pom with Jetifier on antrun's plugin class path: java -cp <path> build/Jetify.java <in> <out> ...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Args are pairs of input archive and output archive; an output newer than its input is kept. */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        for (int i = 0; i + 1 < args.length; i += 2) {
            File out = new File(args[i + 1]);
            if (out.isFile() && out.lastModified() >= new File(args[i]).lastModified()) {
                continue;
            }
            out.getParentFile().mkdirs();
            processor.transform2(Collections.singleton(new FileMapping(new File(args[i]), out)), true, false);
        }
    }
}
