/*
 * Wraps a checked Exception in an unchecked one and keeps the wrapped exception in a public field.
 */
package com.ralrivel.unruled_api.utils;

public class EncapsulatedException extends RuntimeException {
	public final Exception exception;
	public EncapsulatedException(Exception e) {
		super(e);
		exception = e;
	}
	public EncapsulatedException(String s, Exception e) {
		super(s, e);
		exception = e;
	}
}
