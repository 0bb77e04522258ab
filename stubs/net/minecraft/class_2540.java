// Stand-in for Minecraft 1.21.11's FriendlyByteBuf (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public class class_2540 {
    public class_2540 method_10817(Enum<?> value) {
        throw new UnsupportedOperationException();
    }

    public String method_19772() {
        throw new UnsupportedOperationException();
    }
}
