/*
 * Stores and reads a server-bound flag on the object that implements it.
 */
package com.ralrivel.unruled_api.utils;

public interface ServerBoundAccessor {

	void unruled_setServerBound(boolean serverBound);
	boolean unruled_isServerBound();

}
