/*
 * Stub provider: getContextInfo ignores its Context and always returns null.
 */
package app.info.provider;

import android.content.Context;

public class ContextInfoProvider {

    public String getContextInfo(Context context) {
        return null;
    }
}
