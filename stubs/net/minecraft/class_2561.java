// Stand-in for Minecraft 1.21.11's Component (the host game, served by no registry here): text that reads as its fallback, or else its key, as no translations are loaded here.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_2561 method_43469(String key, Object... args) {
        return () -> key;
    }

    static class_2561 method_48322(String key, String fallback, Object... args) {
        return () -> fallback;
    }

    static class_2561 method_54159(String key, Object... args) {
        return () -> key;
    }
}
