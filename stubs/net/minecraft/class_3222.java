// Stand-in for Minecraft 1.21.11's ServerPlayer (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public class class_3222 {
    public class_3218 method_51469() {
        throw new UnsupportedOperationException();
    }
}
