/*
 * A lazily created singleton whose init and release do nothing and whose getName always returns an
 * empty string.
 */
package app.safety.init;

import android.content.Context;

public class SafetyManager {
    public static class SingletonHolder {
        public static final SafetyManager INSTANCE = new SafetyManager();

        public static SafetyManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The JVM creates INSTANCE once, thread-safely, when SingletonHolder is first initialized.
     */
    public static SafetyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public synchronized void init(Context context) {

    }

    @Deprecated
    public synchronized void release() {

    }

    public String getName() {
        return "";
    }

}
