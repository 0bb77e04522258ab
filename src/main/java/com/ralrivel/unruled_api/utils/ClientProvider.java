/*
 * Declares a single accessor, unruled_getClient, that returns a class_310 instance.
 */
package com.ralrivel.unruled_api.utils;

import net.minecraft.class_310;

public interface ClientProvider {
    class_310 unruled_getClient();
}
