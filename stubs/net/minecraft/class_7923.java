// Stand-in for Minecraft 1.21.11's BuiltInRegistries (the host game, served by no registry here): the registries this project names, each listed in the root registry.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("root")));
    public static final class_2378<class_12279<?>> field_64251 = create("game_rule");
    public static final class_2378<class_2248> field_41175 = create("block");

    private static <T> class_2378<T> create(String name) {
        return class_2378.method_10230(field_41167, class_2960.method_60656(name), new class_2370<T>(class_5321.method_29180(class_2960.method_60656(name))));
    }
}
