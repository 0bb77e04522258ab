// Stand-in for Mixin's @Slice (Fabric Loader brings Mixin in the game; nothing weaves here): MixinExtras' @WrapOperation names it.
package org.spongepowered.asm.mixin.injection;

public @interface Slice {
}
