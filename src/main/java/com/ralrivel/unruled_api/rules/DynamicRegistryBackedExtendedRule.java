package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;
import com.ralrivel.unruled_api.utils.DynamicRegistryEntryCodec;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;
import com.ralrivel.unruled_api.utils.RuleRegistryBackedArgumentType;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder.Reference;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleMap;
import net.minecraft.world.level.gamerules.GameRules.VisitorCaller;

/**
 * Rule whose value is a registry entry. The default entry, registry and codec are resolved only
 * once registry access exists, either lazily or through provide.
 */
public class DynamicRegistryBackedExtendedRule<T> extends ExtendedRule<Reference<T>> implements RuleRegistryBackedArgumentType<Reference<T>>
{
	private final ResourceKey<Registry<T>> registryKey;
	private final Identifier defaultValueId;
	private Registry<T> registry;

	private Reference<T> lateDefaultValue;
	private DynamicRegistryEntryCodec<T> lateCodec;

	public DynamicRegistryBackedExtendedRule(GameRuleCategory category, VisitorCaller<Reference<T>> acceptor,
											 ToIntFunction<Reference<T>> commandResultSupplier, FeatureFlagSet requiredFeatures, RuleChangeCallback<Reference<T>> changeCallback,
											 BiPredicate<MinecraftServer, Reference<T>> validator, BiFunction<MinecraftServer, Reference<T>, Optional<Reference<T>>> adapter, boolean serverBound,
											 ResourceKey<Registry<T>> registryKey, Identifier defaultValueId)
	{
		// Argument type, codec and default are passed as null here. The overrides below supply
		// them once the registry is known.
		super(category, UnruledApi.TYPE_REGISTRY_ENTRY, null, acceptor, null, commandResultSupplier, null, requiredFeatures, changeCallback, validator, adapter, serverBound);
		this.registryKey = Objects.requireNonNull(registryKey);
		this.defaultValueId = Objects.requireNonNull(defaultValueId);
	}

	/**
	 * Resolves the default at most once. It stays null while Utils.registryAccess is null, so
	 * defaultValue can return null early on. getOrThrow throws if defaultValueId is not in the
	 * registry.
	 */
	private void initDefault()
	{
		if(this.lateDefaultValue != null) return;
		CommandBuildContext access = Utils.registryAccess;
		if(access == null) return;
		this.lateDefaultValue = access.lookupOrThrow(this.registryKey)
				.getOrThrow(ResourceKey.create(this.registryKey, this.defaultValueId));
	}

	public Identifier getDefaultValueId() {return this.defaultValueId;}

	@Override
	public Reference<T> defaultValue()
	{
		this.initDefault();
		return this.lateDefaultValue;
	}

	public Codec<Reference<T>> valueCodec()
	{
		// until the registry is provided, values are read as plain identifiers
		if(this.lateCodec == null) return (Codec<Reference<T>>) (Codec<?>) Identifier.CODEC;
		return this.lateCodec;
	}

	@Override
	public ArgumentType<Reference<T>> buildArgumentType(CommandBuildContext registryAccess)
	{
		return ResourceArgument.resource(registryAccess, this.registryKey);
	}

	@Override
	public ArgumentType<Reference<T>> argument()
	{
		return buildArgumentType(new FullRegistryWrapperLookup(this.requiredFeatures(), Utils.registryAccess).toCommandRegAccessAccess());
	}

	@Override
	public String serialize(Reference<T> value)
	{
		// A null value serializes to the default id, so serialization works even before the
		// default entry is resolved.
		if(value == null) return this.defaultValueId.toString();
		return value.getRegisteredName();
	}

	@Override
	public Class<Reference<T>> valueClass()
	{
		return (Class<Reference<T>>) (Class<?>) Reference.class;
	}

	/**
	 * The registry is fetched only on the first call. Later calls still replace the codec with one
	 * bound to the given lookup.
	 */
	public void provide(RegistryAccess registryManager, FullRegistryWrapperLookup lookup, GameRuleMap rules)
	{
		Objects.requireNonNull(registryManager);
		if(this.registry == null) this.registry = Objects.requireNonNull(registryManager.lookupOrThrow(this.registryKey));
		// The default is replaced only if this registry holds defaultValueId; otherwise the
		// earlier default stays, possibly null.
		this.registry.get(this.defaultValueId).ifPresent(e -> this.lateDefaultValue = e);
		this.lateCodec = new DynamicRegistryEntryCodec<>(this.registryKey, lookup);
		// values loaded before the registry was available are still raw identifiers
		Object rule = rules.get(this);
		if(rule instanceof Reference) return;
		// Any stored value that is neither a Reference nor an Identifier makes this cast throw
		// ClassCastException.
		Identifier id = (Identifier) rule;
		// An identifier unknown to the registry falls back to the default entry.
		rules.set(this, this.registry.get(id).orElse(this.lateDefaultValue));
	}
}
