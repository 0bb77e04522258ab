/*
 * Declares buildArgumentType, which produces a Brigadier ArgumentType from a class_7157 value.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.arguments.ArgumentType;

import net.minecraft.class_7157;

public interface RuleRegistryBackedArgumentType<T> {
    ArgumentType<T> buildArgumentType(class_7157 access);
}
