// Stand-in for FirebaseUI Auth's data.model.Resource (firebase-ui-auth is not usable here): the state of
// an operation: loading, a value, or a failure.
package com.firebase.ui.auth.data.model;

/**
 * Unlike the library's Resource, this has no getters for state, value or exception.
 */
public final class Resource<T> {
    public enum State { SUCCESS, FAILURE, LOADING }

    private final State state;
    private final T value;
    private final Exception exception;

    private Resource(State state, T value, Exception exception) {
        this.state = state;
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(State.SUCCESS, value, null);
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(State.FAILURE, null, e);
    }

    public static <T> Resource<T> forLoading() {
        return new Resource<>(State.LOADING, null, null);
    }
}
