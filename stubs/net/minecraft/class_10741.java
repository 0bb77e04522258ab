// Stand-in for Minecraft 1.21.11's SavedDataType (the host game, served by no registry here): what a world needs to save a piece of data.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, class_4284 dataFixType) {
}
