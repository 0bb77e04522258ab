// Stand-in for Minecraft 1.21.11's Blocks (the host game, served by no registry here): the one block this project names, registered as the game does.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10566 = class_2378.method_10230(class_7923.field_41175, class_2960.method_60656("dirt"), new class_2248());
}
