// Stand-in for Minecraft 1.21.11's ServerLevel (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public abstract class class_3218 extends class_1937 {
    protected class_3218(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
        super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, seed, maxChainedNeighborUpdates);
    }

    public class_1928 method_64395() {
        throw new UnsupportedOperationException();
    }
}
