// Stand-in for Mixin's @Shadow (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
