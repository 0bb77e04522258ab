// Stand-in for Minecraft 1.21.11's CommandBuildContext (the host game, served by no registry here): a lookup for command arguments; unlike the game's, it does not hide entries by feature.
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_7157 extends class_7225.class_7874 {
    static class_7157 method_46722(class_7225.class_7874 provider, class_7699 enabledFeatures) {
        return new class_7157() {
            @Override
            public Stream<class_5321<? extends class_2378<?>>> method_55282() {
                return provider.method_55282();
            }

            @Override
            public <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
                return provider.method_46759(key);
            }
        };
    }
}
