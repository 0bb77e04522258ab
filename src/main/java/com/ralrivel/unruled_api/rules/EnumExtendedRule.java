/*
 * Rule whose value is a constant of enumClass. Values are named by Enum.name for both
 * serialisation and command suggestions, and parsed back with Enum.valueOf. values(currentValue)
 * lists the constants that pass validate without a server, falling back to the current value when
 * none pass.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;
import com.ralrivel.unruled_api.utils.RuleSuggester;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7699;
import net.minecraft.class_5198;
import net.minecraft.class_11845;
import net.minecraft.class_1928;

public class EnumExtendedRule<T extends Enum<T>> extends ExtendedRule<T> implements RuleSuggester
{
	private final Class<T> enumClass;

	public EnumExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, RuleChangeCallback<T> changeCallback, BiPredicate<MinecraftServer, T> validator, BiFunction<MinecraftServer, T, Optional<T>> adapter, boolean serverBound, Class<T> enumClass)
	{
		super(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, adapter, serverBound);
		this.enumClass = enumClass;
	}

	@Override
	public CompletableFuture<Suggestions> suggest(CommandContext<class_2168> context, SuggestionsBuilder builder)
	{
		// Suggests every constant name, including ones the validator would reject.
		return class_2172.method_9253(Arrays.stream(this.enumClass.getEnumConstants()).map(Enum::name).toArray(String[]::new), builder);
	}

	public String method_76146(T value) {return value.name();}

	@Override
	public DataResult<T> method_76147(String value)
	{
		// valueOf is case-sensitive, so "foo" does not match a constant FOO. Any exception,
		// including one from a null name, becomes an error result instead of propagating.
		try{return DataResult.success(Enum.valueOf(this.enumClass, value));}
		catch(Exception ex){return DataResult.error(() -> "Failed to deserialize");}
	}

	public T[] values() {return this.enumClass.getEnumConstants();}
	/**
	 * Example: for constants A, B, C where only B validates, filtered is [B]; toArray writes B at
	 * index 0 and null at index 1, the loop counts 1, and the result is [B]. If nothing validates,
	 * index 0 holds null, count is 0, and the result is [currentValue].
	 */
	public T[] values(T currentValue)
	{
		// validate is called with a null server, so validators used with this rule must accept a
		// null server.
		List<T> filtered = Arrays.stream(this.enumClass.getEnumConstants()).filter(v -> this.validate(null, v)).toList();
		// toArray marks the end of the filtered values with a null when the array is larger
		T[] array = filtered.toArray(this.enumClass.getEnumConstants());
		int count = 0;
		for(var obj : array)
		{
			if(obj == null) break;
			count++;
		}
		if(count == 0)
		{
			array[0] = currentValue;
			count = 1;
		}
		return Arrays.copyOf(array, count);
	}
}
