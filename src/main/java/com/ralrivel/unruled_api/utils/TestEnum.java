package com.ralrivel.unruled_api.utils;

/**
 * The values of the development-only enum rule; B and D have an even i.
 */
public enum TestEnum {
    /**
     * Ordinals follow declaration order, so A is 0 and D is 3.
     */
    A(1),
    B(2),
    C(3),
    D(4);

    public final int i;

    TestEnum(int i) {
        this.i = i;
    }
}
