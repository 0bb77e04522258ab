// Stand-in for Minecraft 1.21.11's Minecraft, the client (the host game, served by no registry here): the instance and its loaded world, none until one is set.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
