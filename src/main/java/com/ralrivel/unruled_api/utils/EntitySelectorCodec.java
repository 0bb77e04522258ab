/*
 * Decodes a string by parsing it with class_2303 over a Brigadier StringReader and calling
 * method_9882. Encodes by casting the class_2300 to StringHolder and writing holder_getString.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.StringReader;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.class_2300;
import net.minecraft.class_2303;

public class EntitySelectorCodec implements Codec<class_2300> {
    @Override
    public <T> DataResult<Pair<class_2300, T>> decode(DynamicOps<T> ops, T input) {
        if (input == null)
            return DataResult.error(() -> "Input cannot be null");
        DataResult<String> stringValue = ops.getStringValue(input);
        // Any failure from getStringValue is replaced by one fixed message, so the original error
        // text is lost.
        if (stringValue.isError())
            return DataResult.error(() -> "Expected a string value");
        // Any exception thrown while parsing, not only syntax errors, becomes an error result
        // carrying its message.
        try {
            return DataResult.success(
                    Pair.of(new class_2303(new StringReader(stringValue.getOrThrow()), true).method_9882(), input));
        } catch (Exception e) {
            return DataResult.error(e::getMessage);
        }
    }

    @Override
    public <T> DataResult<T> encode(class_2300 input, DynamicOps<T> ops, T prefix) {
        if (input == null)
            return DataResult.error(() -> "Input cannot be null");
        // The input must also implement StringHolder; otherwise the cast throws
        // ClassCastException.
        return DataResult.success(ops.createString(((StringHolder) input).holder_getString()));
    }
}
