package com.ralrivel.unruled_api.impl;

import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/**
 * Accepts values from min to max, bounds included, and moves any other to the nearest bound.
 */
public class BoundedIntRuleValidatorAdapter implements GameruleValidatorAdapter<Integer> {
    private final int min;
    private final int max;

    /**
     * min must not exceed max: Math.clamp throws on reversed bounds, so apply would fail for every
     * value.
     */
    public BoundedIntRuleValidatorAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean test(MinecraftServer server, Integer value) {
        return value >= min && value <= max;
    }

    @Override
    public Optional<Integer> apply(MinecraftServer server, Integer value) {
        // With bounds 1 and 64, -5 becomes 1 and 65 becomes 64.
        return Optional.of(Math.clamp(value, min, max));
    }
}
