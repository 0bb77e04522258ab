// Stand-in for Minecraft 1.21.11's DimensionArgument (the host game, served by no registry here): only the members this project names.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2181 implements ArgumentType<class_2960> {
    public static class_2181 method_9288() {
        return new class_2181();
    }

    public static class_3218 method_9289(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        throw new UnsupportedOperationException();
    }

    @Override
    public class_2960 parse(StringReader reader) {
        throw new UnsupportedOperationException();
    }
}
