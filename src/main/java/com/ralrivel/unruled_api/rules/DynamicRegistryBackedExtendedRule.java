/*
 * A rule whose value is a class_6883 entry of a registry that becomes available only at runtime,
 * named by registryKey and defaultValueId. Until provide runs, the codec reads values as plain
 * class_2960 identifiers, and the default is resolved lazily from Utils.registryAccess. provide
 * then fetches the registry, installs a DynamicRegistryEntryCodec, and replaces any identifier
 * still stored in the given class_12280 with its matching entry or with the default. Command
 * argument types are built from registryKey through class_7733.
 */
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

import net.minecraft.class_7157;
import net.minecraft.class_7733;
import net.minecraft.class_6880.class_6883;
import net.minecraft.class_2378;
import net.minecraft.class_5455;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7699;
import net.minecraft.class_5198;
import net.minecraft.class_12280;
import net.minecraft.class_1928.class_5199;

public class DynamicRegistryBackedExtendedRule<T> extends ExtendedRule<class_6883<T>> implements RuleRegistryBackedArgumentType<class_6883<T>>
{
	private final class_5321<class_2378<T>> registryKey;
	private final class_2960 defaultValueId;
	private class_2378<T> registry;

	/**
	 * Null until initDefault or provide resolves it, so method_76156 can return null before a
	 * registry is reachable.
	 */
	private class_6883<T> lateDefaultValue;
	/**
	 * Null until provide runs; method_76155 falls back to the identifier codec while it is null.
	 */
	private DynamicRegistryEntryCodec<T> lateCodec;

	public DynamicRegistryBackedExtendedRule(class_5198 category, class_5199<class_6883<T>> acceptor,
											 ToIntFunction<class_6883<T>> commandResultSupplier, class_7699 requiredFeatures, RuleChangeCallback<class_6883<T>> changeCallback,
											 BiPredicate<MinecraftServer, class_6883<T>> validator, BiFunction<MinecraftServer, class_6883<T>, Optional<class_6883<T>>> adapter, boolean serverBound,
											 class_5321<class_2378<T>> registryKey, class_2960 defaultValueId)
	{
		// The argument type, codec and default are passed as null because they depend on the
		// registry; the overrides below supply them instead.
		super(category, UnruledApi.TYPE_REGISTRY_ENTRY, null, acceptor, null, commandResultSupplier, null, requiredFeatures, changeCallback, validator, adapter, serverBound);
		this.registryKey = Objects.requireNonNull(registryKey);
		this.defaultValueId = Objects.requireNonNull(defaultValueId);
	}

	/**
	 * Resolves the default at most once. While Utils.registryAccess is null, it leaves the field
	 * null so that a later call can retry.
	 */
	private void initDefault()
	{
		if(this.lateDefaultValue != null) return;
		class_7157 access = Utils.registryAccess;
		if(access == null) return;
		this.lateDefaultValue = access.method_46762(this.registryKey)
				.method_46747(class_5321.method_29179(this.registryKey, this.defaultValueId));
	}

	public class_2960 getDefaultValueId() {return this.defaultValueId;}

	@Override
	public class_6883<T> method_76156()
	{
		this.initDefault();
		return this.lateDefaultValue;
	}

	public Codec<class_6883<T>> method_76155()
	{
		// until the registry is provided, values are read as plain identifiers
		if(this.lateCodec == null) return (Codec<class_6883<T>>) (Codec<?>) class_2960.field_25139;
		return this.lateCodec;
	}

	@Override
	public ArgumentType<class_6883<T>> buildArgumentType(class_7157 registryAccess)
	{
		return class_7733.method_45603(registryAccess, this.registryKey);
	}

	@Override
	public ArgumentType<class_6883<T>> method_76154()
	{
		// Wraps this rule's method_45322 result and the shared Utils.registryAccess into a command
		// registry access, then delegates to buildArgumentType.
		return buildArgumentType(new FullRegistryWrapperLookup(this.method_45322(), Utils.registryAccess).toCommandRegistryAccess());
	}

	@Override
	public String method_76146(class_6883<T> value)
	{
		// A null value is written as the default identifier, so serialisation still works before
		// the default has been resolved.
		if(value == null) return this.defaultValueId.toString();
		return value.method_55840();
	}

	@Override
	public Class<class_6883<T>> method_76151()
	{
		return (Class<class_6883<T>>) (Class<?>) class_6883.class;
	}

	public void provide(class_5455 registryManager, FullRegistryWrapperLookup lookup, class_12280 rules)
	{
		Objects.requireNonNull(registryManager);
		// The registry is fetched only on the first call and reused after that. The default and
		// the codec, however, are refreshed on every call.
		if(this.registry == null) this.registry = Objects.requireNonNull(registryManager.method_30530(this.registryKey));
		// If defaultValueId is absent from the registry, lateDefaultValue keeps whatever
		// initDefault set earlier, possibly null.
		this.registry.method_10223(this.defaultValueId).ifPresent(e -> this.lateDefaultValue = e);
		this.lateCodec = new DynamicRegistryEntryCodec<>(this.registryKey, lookup);
		// values loaded before the registry was available are still raw identifiers
		Object rule = rules.method_76173(this);
		// A value that is already an entry is left untouched, so a second call to provide does not
		// change the stored value.
		if(rule instanceof class_6883) return;
		class_2960 id = (class_2960) rule;
		// An identifier with no registry entry falls back to the default; for example, a saved id
		// missing from the registry becomes the entry for defaultValueId.
		rules.method_76165(this, this.registry.method_10223(id).orElse(this.lateDefaultValue));
	}
}
