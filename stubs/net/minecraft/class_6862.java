// Stand-in for Minecraft 1.21.11's TagKey (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public final class class_6862<T> {
}
