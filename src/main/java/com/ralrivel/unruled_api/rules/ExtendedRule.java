package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRules;

import org.jspecify.annotations.Nullable;

/**
 * GameRule with an optional validator, adapter, change callback and server-bound flag. Any of the
 * three functions may be null.
 */
public class ExtendedRule<T> extends GameRule<T>
{
	private final RuleChangeCallback<T> changeCallback;
	protected final BiPredicate<MinecraftServer, T> validator; // if null: valid
	protected final BiFunction<MinecraftServer, T, Optional<T>> adapter; // if null: no adapter
	private final boolean serverBound;

	/**
	 * Primary constructor. The shorter overloads delegate here with a null adapter, null
	 * validator, null callback or serverBound false.
	 */
	public ExtendedRule(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, GameRules.VisitorCaller<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, FeatureFlagSet requiredFeatures, RuleChangeCallback<T> changeCallback, BiPredicate<MinecraftServer, T> validator, BiFunction<MinecraftServer, T, Optional<T>> adapter, boolean serverBound)
	{
		super(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures);
		this.changeCallback = changeCallback;
		this.validator = validator;
		this.adapter = adapter;
		this.serverBound = serverBound;
	}
	public ExtendedRule(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, GameRules.VisitorCaller<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, FeatureFlagSet requiredFeatures, RuleChangeCallback<T> changeCallback, BiPredicate<MinecraftServer, T> validator, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, null, serverBound);
	}
	public ExtendedRule(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, GameRules.VisitorCaller<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, FeatureFlagSet requiredFeatures, RuleChangeCallback<T> changeCallback, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, null, serverBound);
	}
	public ExtendedRule(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, GameRules.VisitorCaller<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, FeatureFlagSet requiredFeatures, RuleChangeCallback<T> changeCallback)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, false);
	}
	/**
	 * This overload leaves both the change callback and the validator null.
	 */
	public ExtendedRule(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, GameRules.VisitorCaller<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResultSupplier, T defaultValue, FeatureFlagSet requiredFeatures, boolean serverBound)
	{
		this(category, type, argumentType, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, null, serverBound);
	}

	public boolean isServerBound()
	{
		return serverBound;
	}

	/**
	 * With no validator every value is accepted. The server may be null, as values(T) passes null.
	 */
	public boolean validate(@Nullable MinecraftServer server, T value)
	{
		return this.validator == null || this.validator.test(server, value);
	}

	/**
	 * Empty when there is no adapter or the adapter returns empty. An adapter returning null
	 * instead of an Optional makes flatMap throw NullPointerException.
	 */
	public Optional<T> adapt(@Nullable MinecraftServer server, T value)
	{
		return Optional.ofNullable(this.adapter).flatMap(a -> a.apply(server, value));
	}

	/**
	 * Does nothing without a callback. The callback receives this rule along with the server and
	 * value.
	 */
	public void onChange(@Nullable MinecraftServer server, T value)
	{
		if(this.changeCallback != null) this.changeCallback.onChange(server, this, value);
	}
}
