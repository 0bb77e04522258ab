/*
 * Converts registry entries to and from identifier strings. The registry is not held directly:
 * each decode looks it up through the FullRegistryWrapperLookup by registryKey, so the result
 * depends on what that lookup holds at the time of the call. Encoding writes the string from the
 * entry's method_55840.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public class DynamicRegistryEntryCodec<A> implements Codec<class_6880.class_6883<A>> {
    private final class_5321<class_2378<A>> registryKey;
    private final FullRegistryWrapperLookup lookup;

    public DynamicRegistryEntryCodec(class_5321<class_2378<A>> registryKey, FullRegistryWrapperLookup lookup) {
        this.registryKey = registryKey;
        this.lookup = lookup;
    }

    /**
     * The identifier parse only validates the string: its result is discarded and the original
     * string is kept and rebuilt with method_60654 for the entry lookup. The whole input is
     * returned as the remainder.
     */
    @SuppressWarnings("null")
    @Override
    public <T> DataResult<Pair<class_6880.class_6883<A>, T>> decode(DynamicOps<T> ops, T input) {
        // Decoding fails in four ways: the input is not a string, the string is no identifier,
        // the registry key has no registry in the lookup, or the string names no entry in it.
        return ops.getStringValue(input) //
                .flatMap(s -> class_2960.field_25139.parse(ops, input).map(id -> s)) //
                .map(s -> Pair.of(lookup.method_46759(registryKey), s)) //
                .flatMap(p -> p.getFirst()
                        .map(i -> DataResult.success(Pair.of(i, p.getSecond())))
                        .orElse(DataResult.error(() -> "No such registry " + registryKey.method_29177()))) //
                .flatMap(p -> p.getFirst().method_46746(class_5321.method_29179(registryKey,
                        class_2960.method_60654(p.getSecond()))) //
                        .map(DataResult::success) //
                        .orElse(DataResult.error(
                                () -> "No entry " + p.getSecond() + " in registry " + registryKey.method_29177()))) //
                .map(r -> Pair.of(r, input));
    }

    @Override
    public <T> DataResult<T> encode(class_6880.class_6883<A> input, DynamicOps<T> ops, T prefix) {
        // A null entry gives an error result rather than an exception.
        if (input == null)
            return DataResult.error(() -> "Input cannot be null");
        // prefix is not used; the result is just the string.
        return DataResult.success(ops.createString(input.method_55840()));
    }
}
