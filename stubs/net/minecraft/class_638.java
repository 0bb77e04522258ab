// Stand-in for Minecraft 1.21.11's ClientLevel (the host game, served by no registry here): the client's loaded world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
        super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, seed, maxChainedNeighborUpdates);
    }
}
