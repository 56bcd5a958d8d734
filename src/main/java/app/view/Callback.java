package app.view;

public interface Callback <T> {
    /**
     * Failure carries no argument, so implementers get no cause or error code.
     */
    void onSuccess(T t);
    void onFailure();
}
