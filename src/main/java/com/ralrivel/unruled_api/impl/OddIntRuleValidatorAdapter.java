package com.ralrivel.unruled_api.impl;

import java.util.Optional;

import net.minecraft.server.MinecraftServer;

/**
 * Accepts odd values and moves an even one to the odd neighbour its rounding names.
 */
public class OddIntRuleValidatorAdapter implements GameruleValidatorAdapter<Integer> {
    private final RoundingBehaviour rounding;

    public OddIntRuleValidatorAdapter(RoundingBehaviour rounding) {
        this.rounding = rounding;
    }

    @Override
    public boolean test(MinecraftServer server, Integer value) {
        // Two's complement keeps negatives right: -3 & 1 is 1, so -3 counts as odd.
        return (value & 1) == 1;
    }

    @Override
    public Optional<Integer> apply(MinecraftServer server, Integer value) {
        if (test(server, value))
            return Optional.of(value);
        // CEILING cannot overflow: Integer.MAX_VALUE is odd, so the largest even value plus one
        // still fits.
        return Optional.of(rounding == RoundingBehaviour.CEILING ? value + 1 : value - 1);
    }
}
