package com.ralrivel.unruled_api.impl;

/**
 * The name of {@link com.ralrivel.unruled_api.utils.GameruleValidatorAdapter} that the bundled
 * validator-adapters implement.
 */
public interface GameruleValidatorAdapter<T> extends com.ralrivel.unruled_api.utils.GameruleValidatorAdapter<T> { }
