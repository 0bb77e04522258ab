/*
 * Base rule type extending class_12279 with an optional change callback, validator, adapter and
 * serverBound flag. The shorter constructors chain into the full one, dropping in turn the
 * adapter, the validator, the serverBound flag (false), or the change callback. validate, adapt
 * and onChange tolerate absent hooks, and nothing in this class calls them itself.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7699;
import net.minecraft.class_12279;
import net.minecraft.class_5198;
import net.minecraft.class_11845;
import net.minecraft.class_1928;

import org.jspecify.annotations.Nullable;

public class ExtendedRule<T> extends class_12279<T>
{
	private final RuleChangeCallback<T> changeCallback;
	protected final BiPredicate<MinecraftServer, T> validator; // if null: valid
	protected final BiFunction<MinecraftServer, T, Optional<T>> adapter; // if null: no adapter
	/**
	 * Reported by isServerBound; the constructor without this parameter sets it to false.
	 */
	private final boolean serverBound;

	public ExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, RuleChangeCallback<T> changeCallback, BiPredicate<MinecraftServer, T> validator, BiFunction<MinecraftServer, T, Optional<T>> adapter, boolean serverBound)
	{
		super(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures);
		this.changeCallback = changeCallback;
		this.validator = validator;
		this.adapter = adapter;
		this.serverBound = serverBound;
	}
	/**
	 * Same as the full constructor, without an adapter.
	 */
	public ExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, RuleChangeCallback<T> changeCallback, BiPredicate<MinecraftServer, T> validator, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, null, serverBound);
	}
	/**
	 * Without a validator or an adapter.
	 */
	public ExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, RuleChangeCallback<T> changeCallback, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, null, serverBound);
	}
	/**
	 * Not server-bound.
	 */
	public ExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, RuleChangeCallback<T> changeCallback)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, false);
	}
	/**
	 * Without a change callback, validator or adapter.
	 */
	public ExtendedRule(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, class_7699 requiredFeatures, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, null, serverBound);
	}

	public boolean isServerBound()
	{
		return serverBound;
	}

	public boolean validate(@Nullable MinecraftServer server, T value)
	{
		// A null validator accepts every value. The server may be null, as it is when
		// EnumExtendedRule.values calls this.
		return this.validator == null || this.validator.test(server, value);
	}

	public Optional<T> adapt(@Nullable MinecraftServer server, T value)
	{
		// Returns empty both when there is no adapter and when the adapter returns empty, so
		// callers cannot tell these two cases apart.
		return Optional.ofNullable(this.adapter).flatMap(a -> a.apply(server, value));
	}

	public void onChange(@Nullable MinecraftServer server, T value)
	{
		// Without a callback this does nothing; the callback receives this rule alongside the
		// server and the value.
		if(this.changeCallback != null) this.changeCallback.onChange(server, this, value);
	}
}
