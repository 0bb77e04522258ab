package com.ralrivel.unruled_api.impl;

/**
 * Which neighbour a value that falls between two valid ones moves to.
 */
public enum RoundingBehaviour {
    /**
     * A value that is already valid stays as it is under either choice.
     */
    FLOOR,
    CEILING
}
