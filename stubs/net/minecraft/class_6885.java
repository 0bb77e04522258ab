// Stand-in for Minecraft 1.21.11's HolderSet (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public interface class_6885<T> {
    // HolderSet.Named
    class class_6888<T> implements class_6885<T> {
    }
}
