// Stand-in for Minecraft 1.21.11's MinecraftServer (the host game, served by no registry here): only the members this project names.
package net.minecraft.server;

import net.minecraft.class_5219;

public abstract class MinecraftServer {
    /**
     * Always throws in this stub, unlike Minecraft, which returns the world data.
     */
    public class_5219 method_27728() {
        throw new UnsupportedOperationException();
    }
}
