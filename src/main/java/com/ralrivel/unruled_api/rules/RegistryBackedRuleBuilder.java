/*
 * Creates builders for rules whose value is a registry entry reference. The static variant is tied
 * to a registry object known up front: it resolves its default to a reference at once and decodes
 * with StaticRegistryEntryCodec. The dynamic variant keeps only a registry key and a default id,
 * leaving codec and default null and answering true from useDynamicCodec. Both pass a null
 * argument type to the base builder.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.StaticRegistryEntryCodec;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5198;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public abstract class RegistryBackedRuleBuilder<T> extends ExtendedRuleBuilder<class_6880.class_6883<T>> {
	RegistryBackedRuleBuilder(class_5198 category, Codec<class_6880.class_6883<T>> codec, class_6880.class_6883<T> defaultValue, ToIntFunction<class_6880.class_6883<T>> commandResultSupplier) {
		// No argument type is given here; the built rule supplies its own.
		super(category, UnruledApi.TYPE_REGISTRY_ENTRY, null, codec, defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitRegistryEntry(r), commandResultSupplier);
	}

	public static <T> ExtendedRuleBuilder<class_6880.class_6883<T>> staticRegistryBackedRuleBuilder(class_5198 category, T defaultValue, class_2378<T> registry) {
		Objects.requireNonNull(registry);
		Objects.requireNonNull(defaultValue);
		@SuppressWarnings("deprecation")
		class_6880.class_6883<T> reference = registry.method_10223(registry.method_10221(defaultValue)).orElseThrow(() -> new IllegalStateException("No registry entry for value " + defaultValue));
		return new StaticRegistryBackedRuleBuilder<T>(category, reference, registry);
	}

	public static <T> ExtendedRuleBuilder<class_6880.class_6883<T>> dynamicRegistryBackedRuleBuilder(class_5198 category, class_5321<class_2378<T>> registryKey, class_2960 defaultValueId) {
		Objects.requireNonNull(registryKey);
		Objects.requireNonNull(defaultValueId);
		return new DynamicRegistryBackedRuleBuilder<T>(category, registryKey, defaultValueId);
	}

	static class StaticRegistryBackedRuleBuilder<T> extends RegistryBackedRuleBuilder<T> {
		private final class_2378<T> registry;

		StaticRegistryBackedRuleBuilder(class_5198 category, class_6880.class_6883<T> defaultValue, class_2378<T> registry) {
			// The command result is the int that registry.method_10206 returns for the entry's
			// value.
			super(category, new StaticRegistryEntryCodec<T>(registry), defaultValue, v -> registry.method_10206(v.comp_349()));
			this.registry = registry;
		}

		@Override
		public ExtendedRule<class_6880.class_6883<T>> build() {
			return new StaticRegistryBackedExtendedRule<>(this.category, this.acceptor, this.codec, this.commandResultSupplier, this.defaultValue, this.requiredFeatures, this.changeCallback, this.validator, this.adapter, this.serverBound, this.registry);
		}
	}

	static class DynamicRegistryBackedRuleBuilder<T> extends RegistryBackedRuleBuilder<T> {
		private final class_5321<class_2378<T>> registryKey;
		private final class_2960 defaultValueId;

		DynamicRegistryBackedRuleBuilder(class_5198 category, class_5321<class_2378<T>> registryKey, class_2960 defaultValueId) {
			// No registry object is held, so codec and default are null, and the command result is
			// the value's hashCode.
			super(category, null, null, v -> v.comp_349().hashCode());
			this.registryKey = Objects.requireNonNull(registryKey);
			this.defaultValueId = Objects.requireNonNull(defaultValueId);
		}

		@Override
		public ExtendedRule<class_6880.class_6883<T>> build() {
			// Hands over registryKey and defaultValueId in place of a codec and a default value.
			return new DynamicRegistryBackedExtendedRule<>(this.category, this.acceptor, this.commandResultSupplier, this.requiredFeatures, this.changeCallback, this.validator, this.adapter, this.serverBound, this.registryKey, this.defaultValueId);
		}

		@Override
		protected boolean useDynamicCodec() { return true; }
	}
}
