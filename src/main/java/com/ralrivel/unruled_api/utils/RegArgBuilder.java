/*
 * Supplies a class_7733 command argument for the registry named by regKey. build wraps the given
 * class_7157 and feature set in a FullRegistryWrapperLookup and passes its command registry access
 * to method_45603.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.arguments.ArgumentType;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7699;
import net.minecraft.class_7733;

public final class RegArgBuilder<T> implements Supplier<ArgumentType<?>> {
    /**
     * The key is public but final, so it is fixed at construction.
     */
    public final class_5321<? extends class_2378<T>> regKey;

    public RegArgBuilder(class_5321<? extends class_2378<T>> regKey) {
        this.regKey = regKey;
    }

    // Always null; the argument type is created through build
    @Override
    public ArgumentType<?> get() {
        return null;
    }

    public class_7733<T> build(class_7157 access, class_7699 featureSet) {
        // A new FullRegistryWrapperLookup is created on each call, so nothing is cached between
        // builds.
        return class_7733.method_45603(new FullRegistryWrapperLookup(featureSet, access).toCommandRegistryAccess(),
                regKey);
    }
}
