// Stand-in for Minecraft 1.21.11's HolderLookup (the host game, served by no registry here): registry lookups and lookups of registries.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
    Stream<class_6880.class_6883<T>> method_42017();

    Stream<class_6885.class_6888<T>> method_42020();

    // HolderLookup.RegistryLookup
    interface class_7226<T> extends class_7225<T> {
        class_5321<? extends class_2378<? extends T>> method_46765();

        Lifecycle method_46766();
    }

    // HolderLookup.Provider
    interface class_7874 {
        Stream<class_5321<? extends class_2378<?>>> method_55282();

        <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key);

        default <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
            return this.<T>method_46759(key).orElseThrow(() -> new IllegalStateException("Registry " + key + " not found"));
        }

        @SuppressWarnings("unchecked")
        static class_7874 method_46761(Stream<class_7226<?>> lookups) {
            Map<class_5321<?>, class_7226<?>> byKey = new HashMap<>();
            // A second lookup with the same registry key replaces the first here, where the game's
            // version fails on the duplicate key.
            lookups.forEach(lookup -> byKey.put(lookup.method_46765(), lookup));
            return new class_7874() {
                @Override
                public Stream<class_5321<? extends class_2378<?>>> method_55282() {
                    return byKey.keySet().stream().map(key -> (class_5321<? extends class_2378<?>>) key);
                }

                @Override
                public <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
                    return Optional.ofNullable((class_7226<T>) byKey.get(key));
                }
            };
        }
    }
}
