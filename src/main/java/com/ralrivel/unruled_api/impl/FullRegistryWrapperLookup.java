package com.ralrivel.unruled_api.impl;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_7699;

/**
 * Lookup of every registry of a registry manager (class_5455) or a command registry access
 * (class_7157), with the entries a feature set leaves out hidden, as the game's command context
 * hides them.
 */
public class FullRegistryWrapperLookup implements class_7225.class_7874 {
    private final class_7157 lookup;

    public FullRegistryWrapperLookup(class_7699 featureSet, class_7225.class_7874 registries) {
        // Built once, so lookups and toCommandRegistryAccess share one feature-filtered view.
        this.lookup = class_7157.method_46722(registries, featureSet);
    }

    @Override
    public Stream<class_5321<? extends class_2378<?>>> method_55282() {
        return lookup.method_55282();
    }

    @Override
    public <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        // Empty when no registry has this key.
        return lookup.method_46759(key);
    }

    /**
     * Returns the inner access itself, with the same feature filtering as the lookups.
     */
    public class_7157 toCommandRegistryAccess() {
        return lookup;
    }
}
