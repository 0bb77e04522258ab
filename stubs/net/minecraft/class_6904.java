// Stand-in for Minecraft 1.21.11's WorldStem (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public record class_6904(class_7780<?> comp_358, class_5219 comp_359) {
}
