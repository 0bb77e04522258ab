// Stand-in for Minecraft 1.21.11's the world value method_75728 returns (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public class class_12204 {
}
