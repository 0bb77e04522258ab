// Stand-in for Mixin's @Mixin (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value() default {};

    String[] targets() default {};
}
