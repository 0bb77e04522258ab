/*
 * Defines a string-valued rule that wraps the caller's codec with a length check. Values over the
 * limit fail to encode or decode with an error result. The limit defaults to 128 and is clamped by
 * rangeFit, and the codec and the maxLength field both use the same clamped value. The super call
 * also passes UnruledApi.TYPE_STRING and a visitor lambda that casts its first argument to
 * IGameRulesVisitor and hands this rule to unruled_visitString.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Encoder;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.class_5198;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

public class StringExtendedRule extends ExtendedRule<String> {
    private final int maxLength;

    public StringExtendedRule(class_5198 category, ArgumentType<String> argumentType, Codec<String> codec,
            ToIntFunction<String> commandResultSupplier, String defaultValue, class_7699 requiredFeatures,
            RuleChangeCallback<String> changeCallback, BiPredicate<MinecraftServer, String> validator,
            BiFunction<MinecraftServer, String, Optional<String>> adapter, boolean serverBound) {
        // Delegates to the full constructor with a limit of 128, the highest value rangeFit
        // allows.
        this(category, argumentType, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback,
                validator, adapter, serverBound, 128);
    }

    public StringExtendedRule(class_5198 category, ArgumentType<String> argumentType, Codec<String> codec,
            ToIntFunction<String> commandResultSupplier, String defaultValue, class_7699 requiredFeatures,
            RuleChangeCallback<String> changeCallback, BiPredicate<MinecraftServer, String> validator,
            BiFunction<MinecraftServer, String, Optional<String>> adapter, boolean serverBound, int maxLength) {
        super(category, UnruledApi.TYPE_STRING, argumentType,
                (c, r) -> ((IGameRulesVisitor) c).unruled_visitString((StringExtendedRule) r),
                lengthEncapsulate(codec, rangeFit(maxLength)), commandResultSupplier, defaultValue, requiredFeatures,
                changeCallback, validator, adapter, serverBound);
        // Stores the clamped limit, the one the codec enforces.
        this.maxLength = rangeFit(maxLength);
    }

    /**
     * Clamps the limit into 1 to 128, so 0 or -5 become 1, 200 becomes 128 and 50 stays 50; a rule
     * can never end up with a zero or negative limit.
     */
    static int rangeFit(int i) {
        if (i < 1)
            return 1;
        return Math.min(i, 128);
    }

    /**
     * Builds a codec that checks length in both directions. For example, with a limit of 4 the
     * string "abcde" fails in either direction with "Length 5 above limit 4", while "abcd" passes
     * through to the wrapped codec.
     */
    static Codec<String> lengthEncapsulate(Codec<String> codec, final int maxLength) {
        return Codec.of(new Encoder<String>() {
            @Override
            public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) {
                // The check runs before delegating, so an overlong string never reaches the
                // wrapped encoder or touches prefix.
                if (input.length() > maxLength)
                    return DataResult.error(() -> "Length " + input.length() + " above limit " + maxLength);
                return codec.encode(input, ops, prefix);
            }
        }, new Decoder<String>() {
            @Override
            public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<String, T>> result = codec.decode(ops, input);
                // flatMap passes an inner decode error through unchanged, so the length check only
                // runs on a successfully decoded string.
                return result.flatMap(pair -> {
                    if (pair.getFirst().length() > maxLength)
                        return DataResult.error(
                                () -> "Length " + pair.getFirst().length() + " above limit " + maxLength);
                    return DataResult.success(pair);
                });
            }
        });
    }

    /**
     * Returns the clamped limit, which can differ from the value passed to the constructor (e.g.
     * 500 yields 128).
     */
    public int getMaxLength() {
        return maxLength;
    }
}
