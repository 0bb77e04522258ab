package com.ralrivel.unruled_api.impl;

import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/**
 * Accepts values from min to max, bounds included, and moves any other to the nearest bound.
 */
public class BoundedDoubleRuleValidatorAdapter implements GameruleValidatorAdapter<Double> {
    private final double min;
    private final double max;

    /**
     * min must not exceed max: Math.clamp throws on reversed bounds, so apply would fail for every
     * value.
     */
    public BoundedDoubleRuleValidatorAdapter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean test(MinecraftServer server, Double value) {
        return value >= min && value <= max;
    }

    @Override
    public Optional<Double> apply(MinecraftServer server, Double value) {
        // With bounds 0 and 63, 63.5 becomes 63.0 and -0.1 becomes 0.0.
        return Optional.of(Math.clamp(value, min, max));
    }
}
