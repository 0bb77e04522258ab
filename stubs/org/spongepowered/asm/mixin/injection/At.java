// Stand-in for Mixin's @At (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();

    String target() default "";

    int ordinal() default -1;

    Shift shift() default Shift.NONE;

    /**
     * This stub has only NONE and AFTER; Mixin's Shift also has BEFORE and BY.
     */
    enum Shift {
        NONE, AFTER
    }
}
