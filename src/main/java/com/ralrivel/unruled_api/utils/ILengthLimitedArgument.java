/*
 * Max-length hook; by default the setter does nothing and the getter returns zero.
 */
package com.ralrivel.unruled_api.utils;

public interface ILengthLimitedArgument {

	default void unruled_setMaxLength(int length) {}
	default int unruled_getMaxLength() {
		return 0;
	}

}
