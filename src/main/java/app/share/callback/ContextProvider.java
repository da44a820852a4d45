/*
 * Declares one way to supply an Android Context to callback implementers.
 */
package app.share.callback;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
