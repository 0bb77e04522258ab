/*
 * Stores a world's rule overrides as persistent data and keeps two views of them in step: typed
 * values in a GameRulesOverrides and their string forms in rawMap, keyed by rule id. Loading
 * decodes a string map and builds both views from it. Before saving, and whenever method_79 is
 * called, cache copies each current override's string into rawMap. Every successful change calls
 * method_80.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.ralrivel.unruled_api.utils.ExtendedOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10741;
import net.minecraft.class_12279;
import net.minecraft.class_18;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_4284;
import net.minecraft.class_7699;

public class OverridesManager extends class_18 {
	private final GameRulesOverrides overrides;

	/**
	 * String form of each override keyed by rule id, and what gets saved; entries whose rule was
	 * not loaded as an override are kept, so they are written back unchanged.
	 */
	private final Map<class_2960, String> rawMap;

	/**
	 * @return a {@link class_10741 persistent state type} to save this manager.
	 */
	public static class_10741<OverridesManager> getPersistentStateType(class_1928 rules, class_7699 featureSet) {
		return new class_10741<>(
				"gamerules",
				() -> builder(rules, featureSet),
				codecBuilder(rules, featureSet),
				class_4284.valueOf("GAMERULES"));
	}

	//default builder
	private static OverridesManager builder(class_1928 rules, class_7699 featureSet) {
		return new OverridesManager(rules, featureSet);
	}

	//Codec builder
	private static Codec<OverridesManager> codecBuilder(class_1928 rules, class_7699 featureSet) {
		return Codec.PASSTHROUGH.comapFlatMap(
				dynamic -> {
					// Both lambdas use getOrThrow, so a key that is not a valid id or a value that
					// is not a string throws instead of returning an error result.
					Map<class_2960, String> map = dynamic.asMap(k -> k.decode(class_2960.field_25139).getOrThrow().getFirst(), v -> v.asString().getOrThrow());
					return DataResult.success(new OverridesManager(rules, map, featureSet));
				},
				OverridesManager::serialize);
	}

	private static Dynamic<?> serialize(OverridesManager o) {
		// Refreshes rawMap first so that changes made since loading reach the saved data.
		o.cache();
		return new Dynamic(ExtendedOps.INSTANCE, o.rawMap);
	}

	private OverridesManager(class_1928 base, Map<class_2960, String> rawMap, class_7699 featureSet) {//Take a base game rules and a previously saved overrides map
		//Construct the overrides...
		this.overrides = new GameRulesOverrides(base, rawMap, featureSet, this);//And overwrite values with the ones stored
		// Copied so cache and removeOverride can change a map this manager owns;
		// GameRulesOverrides has already read the original on the line above.
		this.rawMap = new HashMap<>(rawMap);
	}

	private OverridesManager(class_1928 base, class_7699 featureSet) {//Base constructor, with an empty overrides map
		this(base, new HashMap<class_2960,String>(), featureSet);
	}

	@Override
	public boolean method_79() {
		// Syncing here keeps rawMap current before the base class answers.
		cache();
		return super.method_79();
	}

	public boolean hasOverride(class_12279<?> key) {
		return overrides.hasOverride(key);
	}

	public <T> boolean override(class_12279<T> key, CommandContext<class_2168> context) {
		if (overrides.override(key, context)) {
			method_80();
			return true;
		}
		return false;
	}

	public <T> boolean override(class_12279<T> key, T value) {
		if (overrides.override(key, value)) {
			method_80();
			return true;
		}
		return false;
	}

	public <T> boolean removeOverride(class_12279<T> key) {
		if (overrides.removeOverride(key)) {
			method_80();
			// The id must leave rawMap too, because cache only adds or updates entries and would
			// otherwise keep saving the removed value.
			rawMap.remove(key.method_76148());
			return true;
		}
		return false;
	}

	public <T> T get(class_12279<T> key) {
		return overrides.method_76185(key);
	}

	private void cache() {
		overrides.getOverrides().forEach(k -> {
			class_2960 id = k.method_76148();
			String value = overrides.method_76200(k);
			// Only strings that differ from the stored one are written back.
			if (!rawMap.getOrDefault(id, "").equals(value)) {
				rawMap.put(id, value);
			}
		});
	}

	public boolean isEmpty() {
		return overrides == null || overrides.isEmpty();
	}

	public GameRulesOverrides getOverrides() {
		return overrides;
	}
}
