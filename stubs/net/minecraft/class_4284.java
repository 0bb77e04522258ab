// Stand-in for Minecraft 1.21.11's DataFixTypes (the host game, served by no registry here): like vanilla's, it has no GAMERULES constant; the mod's mixin adds it in the game.
package net.minecraft;

public enum class_4284 {
}
