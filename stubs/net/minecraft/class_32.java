// Stand-in for Minecraft 1.21.11's LevelStorageSource (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public class class_32 {
    // LevelStorageSource.LevelStorageAccess
    public static class class_5143 {
    }
}
