// Stand-in for Minecraft 1.21.11's ServerLevelData (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public interface class_5268 extends class_5269 {
    class_1928 method_146();
}
