package app.delegate;

/**
 * Receives each delegate the registry creates, with the id it is registered under.
 */
public interface DelegateCallback<T> {
    void onDelegateLoaded(String id, T delegate);
}
