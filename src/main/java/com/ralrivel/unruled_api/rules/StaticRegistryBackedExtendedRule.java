/*
 * Rule whose value is a reference into a registry the rule holds directly. Its command argument
 * comes from class_7733.method_45603 over a command registry access: the shared
 * Utils.registryAccess when it is set, otherwise one made from the static registries alone. A
 * value's string form is what the reference's method_55840 returns.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;
import com.ralrivel.unruled_api.utils.RuleRegistryBackedArgumentType;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_5198;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7733;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class StaticRegistryBackedExtendedRule<T> extends ExtendedRule<class_6880.class_6883<T>> implements RuleRegistryBackedArgumentType<class_6880.class_6883<T>> {
	/**
	 * Fixed at construction; its method_46765() is what the argument type is built over.
	 */
	private final class_2378<T> registry;

	public StaticRegistryBackedExtendedRule(class_5198 category, class_1928.class_5199<class_6880.class_6883<T>> acceptor,
											Codec<class_6880.class_6883<T>> codec, ToIntFunction<class_6880.class_6883<T>> commandResultSupplier, class_6880.class_6883<T> defaultValue,
											class_7699 requiredFeatures, RuleChangeCallback<class_6880.class_6883<T>> changeCallback, BiPredicate<MinecraftServer, class_6880.class_6883<T>> validator,
											BiFunction<MinecraftServer, class_6880.class_6883<T>, Optional<class_6880.class_6883<T>>> adapter, boolean serverBound, class_2378<T> registry) {
		// No argument type is passed up; method_76154 builds one on each call.
		super(category, UnruledApi.TYPE_REGISTRY_ENTRY, null, acceptor, codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, adapter, serverBound);
		this.registry = registry;
	}

	@Override
	public ArgumentType<class_6880.class_6883<T>> buildArgumentType(class_7157 registryAccess) {
		// Wraps registryAccess with this rule's method_45322() in FullRegistryWrapperLookup, then
		// converts it for the command argument.
		return class_7733.method_45603(new FullRegistryWrapperLookup(method_45322(), registryAccess).toCommandRegistryAccess(), this.registry.method_46765());
	}

	@Override
	public ArgumentType<class_6880.class_6883<T>> method_76154() {
		// The shared access may be unset; the fallback below covers that case.
		class_7157 access = Utils.registryAccess;
		// Without a known registry access, fall back to one built from the static registries
		if (access == null) access = class_7157.method_46722(class_7225.class_7874.method_46761(Stream.of(class_7923.field_41167)), this.method_45322());
		return buildArgumentType(access);
	}

	@Override
	public String method_76146(class_6880.class_6883<T> value) {
		return value.method_55840();
	}
}
