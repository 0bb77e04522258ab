/*
 * Layers per-world rule values over a base rule set. The constructor parses stored strings into
 * typed overrides, reads through method_76185 return an override when one exists and otherwise the
 * base value, and writes through method_76186 go straight to the base. OverridesManager owns each
 * instance and is passed in as owner, so a removal can call back into it. Rules that report
 * themselves server-bound are never given an override, whether loaded or set later.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.DataResult;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.IGameRulesProvider;
import com.ralrivel.unruled_api.utils.ServerBoundAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_12279;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

public class GameRulesOverrides extends class_1928 {
	/**
	 * Supplies every value that has no override, and receives all writes made through this object.
	 */
	private final class_1928 base;
	private final OverridesManager owner;
	private final Map<class_12279<?>, Object> overrides;

	//From a base, a rawMap previously stored and supported features
	public GameRulesOverrides(class_1928 base, Map<class_2960, String> map, class_7699 featureSet, OverridesManager owner) {
		super(featureSet);
		this.base = base;
		this.owner = owner;
		this.overrides = new HashMap<>();

		// Only entries that appear in keyMap are parsed here; raw strings for any other ids stay
		// untouched in the manager's own copy.
		Map<class_2960, class_12279<?>> keyMap = ((IGameRulesProvider)base).unruled_getMatchingRules(map.keySet());
		keyMap.forEach((k, v) -> {
			String s = map.get(k);
			if (((ServerBoundAccessor)v).unruled_isServerBound()) return;
			DataResult<?> result = v.method_76147(s);
			// A value that fails to parse is logged and left out, so that rule keeps reading from
			// the base.
			if (result.isSuccess()) overrides.put(v, result.getOrThrow());
			else UnruledApi.LOGGER.warn("Unable to deserialize value '{}' provided for override of rule {}", s, k);
		});
	}

	public boolean isEmpty() {
		return overrides.isEmpty();
	}

	public boolean hasOverride(class_12279<?> rule) {
		return overrides.containsKey(rule);
	}

	public <T> boolean override(class_12279<T> key, CommandContext<class_2168> context) {
		T val = context.getArgument("value", key.method_76151());
		return override(key, val);
	}

	public <T> boolean override(class_12279<T> key, T value) {
		if (((ServerBoundAccessor)key).unruled_isServerBound()) {
			return false;
		} else {
			// Putting again replaces an earlier override of the same rule; the owner is notified
			// by OverridesManager.override, not here.
			overrides.put(key, value);
			return true;
		}
	}

	public boolean removeOverride(class_12279<?> key) {
		if (hasOverride(key)) {
			overrides.remove(key);
			owner.method_80();
			return true;
		}
		return false;
	}

	@Override
	public <T> T method_76185(class_12279<T> rule) {
		// A missing key yields null, which ofNullable turns into the fallback lookup on the base.
		return Optional.<T>ofNullable((T)overrides.get(rule)).orElseGet(() -> base.method_76185(rule));
	}

	@Override
	public <T> void method_76186(class_12279<T> rule, T value, @Nullable MinecraftServer server) {
		base.method_76186(rule, value, server);
	}

	public Set<class_12279<?>> getOverrides() {
		return overrides.keySet();
	}
}
