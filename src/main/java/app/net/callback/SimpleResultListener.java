package app.net.callback;

/**
 * Main thread Callback
 */
public interface SimpleResultListener<T> extends ResultListener<T> {

}
