/*
 * A client-only helper that reads field_1687 from the class_310 instance returned by method_1551
 * and resolves a registry by key through method_30349.
 */
package com.ralrivel.unruled_api.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.class_5321;

@Environment(EnvType.CLIENT)
public final class ClientUtils {
    public static <T> class_2378<T> getClientWorldRegistryOrThrow(class_5321<? extends class_2378<T>> key) {
        class_1937 world = class_310.method_1551().field_1687;
        // When field_1687 is null, the method throws UnsupportedOperationException instead of
        // returning, so callers may only use it while that field is set.
        if (world == null)
            throw new UnsupportedOperationException("No loaded world");
        return world.method_30349().method_30530(key);
    }
}
