// Stand-in for Minecraft 1.21.11's Registries (the host game, served by no registry here): the registry key this project names.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_7151<?>>> field_41231 = class_5321.method_29180(class_2960.method_60656("worldgen/structure_type"));
}
