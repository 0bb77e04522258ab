// Stand-in for Minecraft 1.21.11's WorldPreset (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

public class class_7145 {
}
