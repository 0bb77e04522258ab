// Stand-in for Minecraft 1.21.11's Registry (the host game, served by no registry here): entries by id, value and raw id.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends class_7225.class_7226<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    @Override
    class_5321<? extends class_2378<T>> method_46765();

    Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

    class_2960 method_10221(T value);

    int method_10206(T value);
}
