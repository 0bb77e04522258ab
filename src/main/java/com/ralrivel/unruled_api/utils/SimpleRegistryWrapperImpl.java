/*
 * Implements class_7225.class_7226 by forwarding entry and tag streams and their lookups to a base
 * class_7225. It reports its own key, set at construction, and always reports Lifecycle.stable().
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.serialization.Lifecycle;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7225;

public class SimpleRegistryWrapperImpl<T> implements class_7225.class_7226<T> {
    private final class_7225<T> base;
    /**
     * The key is reported by method_46765 as given; it is stored separately from base and never
     * checked against it.
     */
    private final class_5321<? extends class_2378<? extends T>> key;

    public SimpleRegistryWrapperImpl(class_7225<T> base, class_5321<? extends class_2378<? extends T>> key) {
        this.base = base;
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<? extends T>> method_46765() {
        return key;
    }

    @Override
    public Lifecycle method_46766() {
        // Returns a fixed value that does not depend on the base.
        return Lifecycle.stable();
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() {
        return base.method_42017();
    }

    @Override
    public Stream<class_6885.class_6888<T>> method_42020() {
        return base.method_42020();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        // The parameter key shadows the field, so the caller's key is forwarded unchanged to base.
        return base.method_46746(key);
    }

    @Override
    public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
        return base.method_46733(tag);
    }
}
