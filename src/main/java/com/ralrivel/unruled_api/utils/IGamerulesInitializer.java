/*
 * Declares a single hook, unruled_loadRegistryEntries, that receives a class_5455 instance.
 */
package com.ralrivel.unruled_api.utils;

import net.minecraft.class_5455;

public interface IGamerulesInitializer {
    void unruled_loadRegistryEntries(class_5455 registryManager);
}
