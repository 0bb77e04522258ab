/*
 * Provides defaults so implementers override only what they need. unruled_getInner returns null,
 * unruled_getMatchingRules returns an empty map, and unruled_getEnabledFeatures returns
 * class_7699.method_45397().
 */
package com.ralrivel.unruled_api.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_12279;
import net.minecraft.class_12280;
import net.minecraft.class_2960;
import net.minecraft.class_7699;

import org.jspecify.annotations.Nullable;

public interface IGameRulesProvider {
    default @Nullable class_12280 unruled_getInner() {
        return null;
    }

    default Map<class_2960, class_12279<?>> unruled_getMatchingRules(Set<class_2960> extendedRuleKeys) {
        // The default ignores the requested keys and returns a new, modifiable empty map on each
        // call.
        return new HashMap<>();
    }

    default class_7699 unruled_getEnabledFeatures() {
        return class_7699.method_45397();
    }
}
