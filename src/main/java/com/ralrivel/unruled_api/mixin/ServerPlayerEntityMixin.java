/*
 * Changes which rules object method_14203 consults for a rule lookup. Each method_76185 call on a
 * class_1928 inside it is redirected to the rules returned by method_64395 on the method_51469
 * world of the player passed in. Since ServerWorldMixin makes method_64395 return that world's
 * overrides, the lookup follows that world.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_12279;
import net.minecraft.class_1928;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    // read the rule from the world the old player entity was in
    @WrapOperation(
            method = "method_14203(Lnet/minecraft/class_3222;Z)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1928;method_76185(Lnet/minecraft/class_12279;)Ljava/lang/Object;")
    )
    private <T> T unruled_applyDeathDimensionKeepInv(
            class_1928 instance,
            class_12279<T> rule,
            Operation<T> original,
            @Local(argsOnly = true) class_3222 old
    ) {
        // The original receiver instance is ignored; only the rule argument is kept.
        return original.call(old.method_51469().method_64395(), rule);
    }
}
