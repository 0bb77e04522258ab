// Stand-in for Minecraft 1.21.11's TypeReferences (the host game, served by no registry here): makes a data-fixer type reference by name.
package net.minecraft;

import com.mojang.datafixers.DSL;

public class class_1208 {
    public static DSL.TypeReference method_59518(String name) {
        return () -> name;
    }
}
