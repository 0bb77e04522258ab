/*
 * Collects Brigadier argument builders and later attaches each one as a child of a given builder
 * through then.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2168;

public final class CommandAggregator {
    /**
     * Because this is a HashSet, adding the same builder twice keeps one copy, and children are
     * not attached in insertion order.
     */
    private final Set<ArgumentBuilder<class_2168, ?>> set = new HashSet<>();

    public CommandAggregator() {
    }

    public CommandAggregator add(ArgumentBuilder<class_2168, ?> arg) {
        set.add(arg);
        // Returning this allows chained add calls.
        return this;
    }

    public ArgumentBuilder<class_2168, ?> aggregate(ArgumentBuilder<class_2168, ?> builder) {
        set.forEach(builder::then);
        return builder;
    }
}
