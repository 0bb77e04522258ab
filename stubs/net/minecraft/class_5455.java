// Stand-in for Minecraft 1.21.11's RegistryAccess (the host game, served by no registry here): registries looked up by key among those it lists.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
    Stream<class_6892<?>> method_40311();

    @SuppressWarnings("unchecked")
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) this.<E>method_46759(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default Stream<class_5321<? extends class_2378<?>>> method_55282() {
        return method_40311().map(class_6892::comp_350);
    }

    @Override
    @SuppressWarnings("unchecked")
    default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        return method_40311().filter(entry -> entry.comp_350().equals(key)).findFirst().map(entry -> (class_7225.class_7226<T>) entry.comp_351());
    }

    // RegistryAccess.Frozen
    interface class_6890 extends class_5455 {
    }

    // RegistryAccess.RegistryEntry
    record class_6892<T>(class_5321<? extends class_2378<T>> comp_350, class_2378<T> comp_351) {
    }
}
