// Stand-in for Minecraft 1.21.11's ResourceArgument (the host game, served by no registry here): reads an id and finds its entry in the context's registry.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * Reads a run of id characters and returns that entry of the given registry from the context, else
 * an unknown-element error; unlike the game's argument, it suggests nothing.
 */
public class class_7733<T> implements ArgumentType<class_6880.class_6883<T>> {
    private static final DynamicCommandExceptionType UNKNOWN = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown element: " + id));

    private final class_7157 context;
    private final class_5321<? extends class_2378<T>> registryKey;

    private class_7733(class_7157 context, class_5321<? extends class_2378<T>> registryKey) {
        this.context = context;
        this.registryKey = registryKey;
    }

    public static <T> class_7733<T> method_45603(class_7157 context, class_5321<? extends class_2378<T>> registryKey) {
        return new class_7733<>(context, registryKey);
    }

    @Override
    public class_6880.class_6883<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-./:".indexOf(reader.peek()) >= 0) reader.skip();
        class_2960 id = class_2960.method_60654(reader.getString().substring(start, reader.getCursor()));
        return context.method_46762(registryKey).method_46746(class_5321.method_29179(registryKey, id))
                .orElseThrow(() -> UNKNOWN.createWithContext(reader, id));
    }
}
