/*
 * Gets and sets a single string held by the object that implements it.
 */
package com.ralrivel.unruled_api.utils;

public interface StringHolder {
	void holder_setString(String str);
	String holder_getString();
}
