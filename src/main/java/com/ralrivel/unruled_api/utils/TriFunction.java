/*
 * Three-argument function whose apply may throw the checked exception type E.
 */
package com.ralrivel.unruled_api.utils;

public interface TriFunction<S, T, U, R, E extends Throwable> {
	R apply(S s, T t, U u) throws E;
}
