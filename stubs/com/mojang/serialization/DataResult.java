// Stand-in for DataFixerUpper's DataResult (not served here): only the members this project calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
    static <R> DataResult<R> success(R value) {
        return new Success<>(value);
    }

    static <R> DataResult<R> error(Supplier<String> messageSupplier) {
        return new Error<>(messageSupplier);
    }

    default boolean isSuccess() {
        return this instanceof Success<R>;
    }

    default boolean isError() {
        return this instanceof Error<R>;
    }

    default Optional<R> result() {
        return this instanceof Success<R> s ? Optional.ofNullable(s.value()) : Optional.empty();
    }

    default Optional<Error<R>> error() {
        return this instanceof Error<R> e ? Optional.of(e) : Optional.empty();
    }

    default R getOrThrow() {
        return switch (this) {
            case Success<R> s -> s.value();
            case Error<R> e -> throw new IllegalStateException(e.message());
        };
    }

    default <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return switch (this) {
            case Success<R> s -> new Success<>(function.apply(s.value()));
            // An error carries no partial result in this stub; DataFixerUpper's errors can hold
            // one, which map also transforms.
            case Error<R> e -> new Error<>(e.messageSupplier());
        };
    }

    default <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        return switch (this) {
            case Success<R> s -> function.apply(s.value());
            case Error<R> e -> new Error<>(e.messageSupplier());
        };
    }

    record Success<R>(R value) implements DataResult<R> {
    }

    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() {
            return messageSupplier.get();
        }

        @Override
        public String toString() {
            return "Error[" + message() + "]";
        }
    }
}
