// Stand-in for the maker's base request layer: a result listener that logs errors and ignores cancels.
package app.base.net.request;

import android.util.Log;

import app.net.callback.ResultListener;

public abstract class DefaultResultListener<T> implements ResultListener<T> {

    @Override
    public void onError(String error, int code) {
        Log.w("DefaultResultListener", code + " " + error);
    }

    @Override
    public void onCancel() {
    }
}
