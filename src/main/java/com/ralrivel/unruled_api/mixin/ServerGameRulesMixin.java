/*
 * Wraps each call to method_76156 on a rule inside class_12280.method_76169, which takes a
 * Reference2ObjectOpenHashMap and the rule. A DynamicRegistryBackedExtendedRule yields
 * getDefaultValueId() there instead, and every other rule falls through to the original call.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.unruled_api.rules.DynamicRegistryBackedExtendedRule;

import net.minecraft.class_12279;
import net.minecraft.class_12280;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_12280.class)
public abstract class ServerGameRulesMixin {
    // registry-backed rules store their default as an id rather than the resolved value
    @WrapOperation(
            method = "method_76169(Lit/unimi/dsi/fastutil/objects/Reference2ObjectOpenHashMap;Lnet/minecraft/class_12279;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_12279;method_76156()Ljava/lang/Object;")
    )
    private static Object unruled_ofDefault_getDefaultValueWrapper(class_12279<?> instance, Operation<?> original) {
        if (instance instanceof DynamicRegistryBackedExtendedRule<?> extendedRule) {
            return extendedRule.getDefaultValueId();
        }
        // original.call keeps any other wrappers on the same call in the chain.
        return original.call(instance);
    }
}
