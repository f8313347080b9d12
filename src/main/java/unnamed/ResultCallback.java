package unnamed;

/**
 * Listener interface used to observe start, success and error events.
 */
public interface ResultCallback {

    /**
     * Notifies the listener that the operation has started.
     */
    void onStart(Result result);

    /**
     * Notifies the listener that the operation completed successfully.
     */
    void onSuccess(Result result);

    /**
     * Notifies the listener that the operation failed.
     */
    void onError(Result result);
}
