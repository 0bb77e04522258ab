/*
 * Creates builders for rules holding plain values: integers, longs, floats, doubles, booleans and
 * strings. Each factory fills in a rule type, a brigadier argument type for the command, a codec,
 * the default, a visitor callback and a function that turns a value into the command's int result.
 * Bounded variants limit both the command argument and the codec through rangeEncapsulate, so an
 * out-of-range value is refused whether typed in a command or read from saved data. String rules
 * go through StringRuleBuilder, which caps their length at 128 and builds StringExtendedRule
 * instances that carry the limit.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.function.ToIntFunction;

import net.minecraft.class_11845;
import net.minecraft.class_1928;
import net.minecraft.class_4311;
import net.minecraft.class_5198;

public class PrimitiveRuleBuilder<T> extends ExtendedRuleBuilder<T> {
	PrimitiveRuleBuilder(class_5198 category, class_11845 type, ArgumentType<T> argumentType, Codec<T> codec, T defaultValue, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResultSupplier) {
		super(category, type, argumentType, codec, defaultValue, acceptor, commandResultSupplier);
	}

	/**
	 * Wraps codec so that both encoding and decoding fail for values outside [min, max]. Bounds
	 * and values are compared as doubles, so one check serves every Number type. Example: with min
	 * 0 and max 10, decoding 11 gives the error "11 out of range [0;10]" while 10 passes
	 * unchanged.
	 */
	static <N extends Number> Codec<N> rangeEncapsulate(Codec<N> codec, final N min, final N max) {
		final double low = min.doubleValue();
		final double high = max.doubleValue();
		return Codec.of(new Encoder<N>() {
			@Override
			public <T> DataResult<T> encode(N input, DynamicOps<T> ops, T prefix) {
				if (input.doubleValue() < low || input.doubleValue() > high)
					return DataResult.error(() -> input + " out of range [" + min + ";" + max + "]");
				// In range, the wrapped codec encodes as usual.
				return codec.encode(input, ops, prefix);
			}
		},new Decoder<N>() {
			public <T> DataResult<Pair<N, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<N, T>> result = codec.decode(ops, input);
				// flatMap runs only on a successful decode; an error from the wrapped codec passes
				// through as is.
				return result.flatMap(pair -> {
					double d = pair.getFirst().doubleValue();
					if (d < low || d > high)
						return DataResult.error(() -> pair.getFirst() + " out of range [" + min + ";" + max + "]");
					return DataResult.success(pair);
				});
			}
		});
	}

	public static PrimitiveRuleBuilder<Integer> intRuleBuilder(class_5198 category, Codec<Integer> codec, int defaultValue) {
		// The command result is the value itself.
		return new PrimitiveRuleBuilder<>(category, class_11845.field_62399, IntegerArgumentType.integer(), codec, defaultValue, class_4311::method_27330, v -> v);
	}

	public static PrimitiveRuleBuilder<Integer> intRuleBuilder(class_5198 category, Codec<Integer> codec, int defaultValue, int min, int max) {
		return new PrimitiveRuleBuilder<>(category, class_11845.field_62399, IntegerArgumentType.integer(min, max), rangeEncapsulate(codec, min, max), defaultValue, class_4311::method_27330, v -> v);
	}

	public static PrimitiveRuleBuilder<Long> longRuleBuilder(class_5198 category, Codec<Long> codec, long defaultValue) {
		// Long.intValue keeps only the low 32 bits, so a long beyond int range gives a wrapped
		// command result.
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_LONG, LongArgumentType.longArg(), codec, defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitLong(r), Long::intValue);
	}

	public static PrimitiveRuleBuilder<Long> longRuleBuilder(class_5198 category, Codec<Long> codec, long defaultValue, long min, long max) {
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_LONG, LongArgumentType.longArg(min, max), rangeEncapsulate(codec, min, max), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitLong(r), Long::intValue);
	}

	public static PrimitiveRuleBuilder<Float> floatRuleBuilder(class_5198 category, Codec<Float> codec, float defaultValue) {
		// Float.intValue truncates toward zero: 2.9 gives a command result of 2, and -2.9 gives
		// -2.
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_FLOAT, FloatArgumentType.floatArg(), codec, defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitFloat(r), Float::intValue);
	}

	public static PrimitiveRuleBuilder<Float> floatRuleBuilder(class_5198 category, Codec<Float> codec, float defaultValue, float min, float max) {
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_FLOAT, FloatArgumentType.floatArg(min, max), rangeEncapsulate(codec, min, max), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitFloat(r), Float::intValue);
	}

	public static PrimitiveRuleBuilder<Double> doubleRuleBuilder(class_5198 category, Codec<Double> codec, double defaultValue) {
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_DOUBLE, DoubleArgumentType.doubleArg(), codec, defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitDouble(r), Double::intValue);
	}

	public static PrimitiveRuleBuilder<Double> doubleRuleBuilder(class_5198 category, Codec<Double> codec, double defaultValue, double min, double max) {
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_DOUBLE, DoubleArgumentType.doubleArg(min, max), rangeEncapsulate(codec, min, max), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitDouble(r), Double::intValue);
	}

	public static PrimitiveRuleBuilder<Boolean> booleanRuleBuilder(class_5198 category, Codec<Boolean> codec, boolean defaultValue) {
		// Booleans report 1 for true and 0 for false as the command result.
		return new PrimitiveRuleBuilder<>(category, class_11845.field_62400, BoolArgumentType.bool(), codec, defaultValue, class_4311::method_27329, v -> v ? 1 : 0);
	}

	public static PrimitiveRuleBuilder<String> stringRuleBuilder(class_5198 category, Codec<String> codec, String defaultValue) {
		// A default longer than 128 characters is cut to its first 128, matching the limit passed
		// to StringRuleBuilder.
		if (defaultValue.length() > 128) defaultValue = defaultValue.substring(0, 128);
		return new StringRuleBuilder(category, codec, defaultValue, 128);
	}

	public static PrimitiveRuleBuilder<String> stringRuleBuilder(class_5198 category, Codec<String> codec, String defaultValue, int maxLength) {
		// The limit must lie in 0..128 inclusive, and the default is then trimmed to it; a
		// 20-character default with maxLength 16 keeps its first 16 characters.
		if (maxLength > 128) throw new UnsupportedOperationException("String rule max length cannot be over 128");
		if (maxLength < 0) throw new UnsupportedOperationException("String rule max length cannot be negative");
		if (defaultValue.length() > maxLength) defaultValue = defaultValue.substring(0, maxLength);
		return new StringRuleBuilder(category, codec, defaultValue, maxLength);
	}

	public static PrimitiveRuleBuilder<String> textRuleBuilder(class_5198 category, Codec<String> codec, String defaultValue) {
		// Text rules have no length cap, unlike string rules; the command result is the text
		// length.
		return new PrimitiveRuleBuilder<>(category, UnruledApi.TYPE_TEXT, StringArgumentType.string(), codec, defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitText(r), String::length);
	}

	/**
	 * Builds StringExtendedRules, which keep their length limit for the rule visitors.
	 */
	static class StringRuleBuilder extends PrimitiveRuleBuilder<String> {
		/**
		 * Kept so build can hand the limit on to the rule.
		 */
		private final int maxLength;

		StringRuleBuilder(class_5198 category, Codec<String> codec, String defaultValue, int maxLength) {
			// The acceptor casts to StringExtendedRule, which holds because build below creates
			// only that type.
			super(category, UnruledApi.TYPE_STRING, StringArgumentType.string(), StringExtendedRule.lengthEncapsulate(codec, maxLength), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitString((StringExtendedRule)r), String::length);
			this.maxLength = maxLength;
		}

		@Override
		public ExtendedRule<String> build() {
			// Passes the builder's configured fields through, adding maxLength at the end.
			return new StringExtendedRule(this.category, this.argumentType, this.codec, this.commandResultSupplier, this.defaultValue, this.requiredFeatures, this.changeCallback, this.validator, this.adapter, this.serverBound, this.maxLength);
		}
	}
}
