package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task: one that has already ended, with a result or an exception.
 */
public final class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException here; this stub throws
            // IllegalStateException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }
}
