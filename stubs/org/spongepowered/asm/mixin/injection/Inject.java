// Stand-in for Mixin's @Inject (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method() default {};

    At[] at();

    boolean cancellable() default false;
}
