/*
 * Declares unruled_getServerRules, which returns null unless an implementer overrides it.
 */
package com.ralrivel.unruled_api.utils;

import net.minecraft.class_1928;

public interface IServerRulesProvider {
    default class_1928 unruled_getServerRules() {
        return null;
    }
}
