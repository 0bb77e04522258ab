// Stand-in for Minecraft 1.21.11's FeatureFlagSet (the host game, served by no registry here): only the empty set this project names.
package net.minecraft;

public final class class_7699 {
    private static final class_7699 EMPTY = new class_7699();

    public static class_7699 method_45397() {
        return EMPTY;
    }
}
