/*
 * Converts entries of a registry fixed at construction to and from identifier strings. Decoding
 * parses the identifier and looks it up with method_10223; encoding writes the entry's
 * method_55840.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

public class StaticRegistryEntryCodec<A> implements Codec<class_6880.class_6883<A>> {
    /**
     * Unlike a lookup-based codec, this registry reference is set once and used for every decode.
     */
    private final class_2378<A> registry;

    public StaticRegistryEntryCodec(class_2378<A> registry) {
        this.registry = registry;
    }

    /**
     * The raw string is kept beside the lookup result so the error can quote it. The whole input
     * is returned as the remainder.
     */
    @SuppressWarnings("null")
    @Override
    public <T> DataResult<Pair<class_6880.class_6883<A>, T>> decode(DynamicOps<T> ops, T input) {
        // The string is parsed as an identifier and fails with an error result if it is no
        // identifier or no entry matches.
        return ops.getStringValue(input) //
                .flatMap(s -> class_2960.field_25139.parse(ops, input).map(id -> Pair.of(registry.method_10223(id), s))) //
                .flatMap(p -> p.getFirst().map(DataResult::success)
                        .orElse(DataResult.error(() -> "No matching entry " + p.getSecond() + " in registry "
                                + registry.method_46765().method_29177()))) //
                .map(r -> Pair.of(r, input));
    }

    @Override
    public <T> DataResult<T> encode(class_6880.class_6883<A> input, DynamicOps<T> ops, T prefix) {
        // A null entry gives an error result instead of an exception; prefix is never used.
        if (input == null)
            return DataResult.error(() -> "Input cannot be null");
        return DataResult.success(ops.createString(input.method_55840()));
    }
}
