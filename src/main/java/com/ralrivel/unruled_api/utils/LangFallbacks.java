/*
 * English message templates used as fallback text for gamerule override messages, filled in
 * through String.format.
 */
package com.ralrivel.unruled_api.utils;

public enum LangFallbacks {
	
	OVERRIDE_QUERY("Gamerule %s in %s is currently set to: %s"),
	OVERRIDE_NONE("Gamerule %s has no override in %s"),
	OVERRIDE_SET("Gamerule %s is now set as override in %s to: %s"),
	OVERRIDE_UNSET("Override removed for gamerule %s in %s"),
	OVERRIDE_LIST("Dimension %s has %d overrides.%s"),
	OVERRIDE_SB("No override could be set for gamerule %s as it is server-bound");

    final String format;

    LangFallbacks(String format) {
        this.format = format;
    }

    /**
     * Arguments fill the placeholders in order; too few arguments throw
     * MissingFormatArgumentException, and extra ones are ignored.
     */
    public String format(Object ...args) {
        return String.format(format, args);
    }

}
