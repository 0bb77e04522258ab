package com.ralrivel.unruled_api.utils;

import net.minecraft.class_12279;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

@FunctionalInterface
public interface RuleChangeCallback<T> {
    /**
     * Defines what to do when a rule is changed.
     * 
     * @param server can be null.
     * @param rule   the rule that was changed.
     * @param value  the new value of the rule.
     */
    void onChange(@Nullable MinecraftServer server, class_12279<T> rule, T value);
}
