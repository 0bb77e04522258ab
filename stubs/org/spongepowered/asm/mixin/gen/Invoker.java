// Stand-in for Mixin's @Invoker (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.gen;

public @interface Invoker {
    String value() default "";
}
