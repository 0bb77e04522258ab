// Stand-in for Minecraft 1.21.11's Holder (the host game, served by no registry here): a registry entry's key and value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // Holder.Reference
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        public class_5321<T> method_40237() {
            return key;
        }

        public String method_55840() {
            return key.method_29177().toString();
        }
    }
}
