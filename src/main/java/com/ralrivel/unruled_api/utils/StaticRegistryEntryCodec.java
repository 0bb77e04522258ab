package com.ralrivel.unruled_api.utils;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

/**
 * Codec for entries of one registry fixed when the codec is built.
 */
public class StaticRegistryEntryCodec<A> implements Codec<class_6880.class_6883<A>> {
    private final class_2378<A> registry;

    public StaticRegistryEntryCodec(class_2378<A> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("null")
    @Override
    public <T> DataResult<Pair<class_6880.class_6883<A>, T>> decode(DynamicOps<T> ops, T input) {
        // The string is parsed as an identifier and fails with an error result if no entry
        // matches.
        return ops.getStringValue(input) //
                .map(s -> Pair.of(registry.method_10223(class_2960.method_60654(s)), s)) //
                .flatMap(p -> p.getFirst().map(DataResult::success)
                        .orElse(DataResult.error(() -> "No matching entry " + p.getSecond() + " in registry "
                                + registry.method_46765().method_29177()))) //
                .map(r -> Pair.of(r, input));
    }

    @Override
    public <T> DataResult<T> encode(class_6880.class_6883<A> input, DynamicOps<T> ops, T prefix) {
        if (input == null)
            return DataResult.error(() -> "Input cannot be null");
        // Writes the entry's identifier string, the same form decode reads back.
        return DataResult.success(ops.createString(input.method_55840()));
    }
}
