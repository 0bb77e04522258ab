/*
 * Pairs an argument type A with a serializer T for it. getVirtualArgumentSerializer receives the
 * class_2378 of class_2314 values as argTypeRegistry.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.arguments.ArgumentType;

import net.minecraft.class_2314;
import net.minecraft.class_2378;

public interface VirtualArgumentTypeSerializer<A extends ArgumentType<?>, T extends class_2314<A, ? extends class_2314.class_7217<A>>> {
    T getVirtualArgumentSerializer(class_2378<class_2314<?, ?>> argTypeRegistry);

    A getVirtualArgumentType();
}
