// Stand-in for Mixin's @Unique (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Unique {
}
