// Stand-in for Minecraft 1.21.11's LayeredRegistryAccess (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public class class_7780<T> {
    public class_5455.class_6890 method_45926() {
        // Always throws in this stub, unlike Minecraft, which returns the combined registry
        // access.
        throw new UnsupportedOperationException();
    }
}
