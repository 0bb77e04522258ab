// Stand-in for Minecraft 1.21.11's StringArgumentSerializer (the host game, served by no registry here): a plain type for the names this project uses.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;

public abstract class class_2332 implements class_2314<StringArgumentType, class_2314.class_7217<StringArgumentType>> {
}
