// Stand-in for Minecraft 1.21.11's CommandSourceStack (the host game, served by no registry here): only the members this project names.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    public class_3218 method_9225() {
        throw new UnsupportedOperationException();
    }

    public MinecraftServer method_9211() {
        throw new UnsupportedOperationException();
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        throw new UnsupportedOperationException();
    }
}
