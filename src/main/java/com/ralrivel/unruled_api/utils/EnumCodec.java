/*
 * Converts enum constants to and from Mojang serialization data; decoding accepts a name or an
 * ordinal, while encoding always writes the name.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Objects;

public class EnumCodec<T extends Enum<T>> implements Codec<T> {

	private final Class<T> enumClass;

	private final T[] values;

	public EnumCodec(Class<T> enumClass) {
		this.enumClass = Objects.requireNonNull(enumClass);
		// getEnumConstants returns the constants in declaration order, so an index into this array
		// is the constant's ordinal.
		values = enumClass.getEnumConstants();
	}

	@Override
	public <T1> DataResult<Pair<T, T1>> decode(DynamicOps<T1> ops, T1 input) {
		if(input == null) return DataResult.error(() -> "Input cannot be null");
		DataResult<String> str = ops.getStringValue(input);
		if(str.isSuccess()) {
			try {
				// Enum.valueOf needs the exact constant name; an unknown name becomes an error
				// result carrying its message and does not fall back to the ordinal path.
				return DataResult.success(Pair.of(Enum.valueOf(enumClass, str.getOrThrow()), input));
			} catch (IllegalArgumentException ex) {
				return DataResult.error(ex::getMessage);
			}
		}
		DataResult<Number> num = ops.getNumberValue(input);
		if(num.isError()) return DataResult.error(() -> "Expected a name or ordinal");
		// intValue truncates, so an input of 2.7 decodes as ordinal 2.
		int ord = num.getOrThrow().intValue();
		if(ord < 0 || ord >= values.length) return DataResult.error(() -> "Ordinal " + ord + " out of range for enum " + enumClass.getName());
		return DataResult.success(Pair.of(this.values[ord], input));
	}

	@Override
	public <T1> DataResult<T1> encode(T input, DynamicOps<T1> ops, T1 prefix) {
		if(input == null) return DataResult.error(() -> "Input cannot be null");
		return DataResult.success(ops.createString(input.name()));
	}

}
