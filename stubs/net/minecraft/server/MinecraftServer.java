// Stand-in for Minecraft 1.21.11's MinecraftServer (the host game, served by no registry here): only the members this project names.
package net.minecraft.server;

import net.minecraft.class_5219;
import net.minecraft.class_5455;

public abstract class MinecraftServer {
    public class_5455.class_6890 method_30611() {
        throw new UnsupportedOperationException();
    }

    public class_5219 method_27728() {
        throw new UnsupportedOperationException();
    }
}
