// Stand-in for the ticketing sign-in SDK's result type (com.ticketmaster.authenticationsdk.Either):
// either data or the error that kept it from coming.
package com.ticketmaster.authenticationsdk;

public final class Either<T> {
    private final T data;
    private final Throwable error;

    private Either(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Either<T> data(T data) {
        return new Either<>(data, null);
    }

    public static <T> Either<T> error(Throwable error) {
        return new Either<>(null, error);
    }

    public boolean isData() {
        return error == null;
    }

    public T getOrNull() {
        return data;
    }
}
