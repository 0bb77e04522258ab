// Stand-in for Minecraft 1.21.11's Level (the host game, served by no registry here): a world's key and registries; no world logic.
package net.minecraft;

public abstract class class_1937 {
    private final class_5321<class_1937> registryKey;
    private final class_5455 registryManager;

    /**
     * Only the key and registries are kept here; the game's Level keeps the other arguments too.
     */
    protected class_1937(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
        this.registryKey = registryRef;
        this.registryManager = registryManager;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_7699 method_45162() {
        throw new UnsupportedOperationException();
    }

    public class_12204 method_75728() {
        throw new UnsupportedOperationException();
    }

    public class_2818 method_8497(int x, int z) {
        throw new UnsupportedOperationException();
    }
}
