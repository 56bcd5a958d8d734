package app.view;

public interface Callback <T> {
    /**
     * Failure carries no argument, so implementers get no cause or error code.
     */
    void onSuccess(T t);
    void onFailure();

    /** Attaches the view: the same as {@link #onSuccess}. */
    default void attachView(T t) {
        onSuccess(t);
    }

    /** Detaches the view: the same as {@link #onFailure}. */
    default void detachView() {
        onFailure();
    }
}
