// Stand-in for Minecraft 1.21.11's StructureType (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public interface class_7151<S> {
}
