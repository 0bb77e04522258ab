// Stand-in for Minecraft 1.21.11's EntityArgument (the host game, served by no registry here): reads an entity selector.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9306() {
        return new class_2186();
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        return new class_2303(reader, true).method_9882();
    }
}
