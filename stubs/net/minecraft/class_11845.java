// Stand-in for Minecraft 1.21.11's GameRuleType (the host game, served by no registry here): vanilla's two rule types; the mod's mixin adds the others in the game.
package net.minecraft;

public enum class_11845 {
    field_62399,
    field_62400
}
