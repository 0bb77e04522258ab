package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.datafixers.DSL;
import com.ralrivel.unruled_api.UnruledApi;

import java.util.Arrays;

import net.minecraft.class_4284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the GAMERULES constant, the data-fix type of the saved overrides (OverridesManager), to the
 * enum class_4284 while its static initialiser builds the values array.
 */
@Mixin(class_4284.class)
public abstract class DataFixTypesMixin {

    /**
     * Mixin replaces this body with the enum constructor, so the null is never returned. The first
     * two arguments are the constant's name and ordinal.
     */
    @Invoker("<init>")
    private static class_4284 constructorInvoker(String internalName, int i, DSL.TypeReference type) {
        return null;
    }

    // The target names no method: it is the one call in the initialiser that returns the values array
    @WrapOperation(method = "<clinit>()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4284;()[Lnet/minecraft/class_4284;"))
    private static class_4284[] unruled_gamerulesTypeWrapper(Operation<class_4284[]> original) {
        final var base = original.call();
        // One slot longer; the existing constants keep their order and ordinals.
        final var copy = Arrays.copyOf(base, base.length + 1);
        // The ordinal equals the new slot's index, so ordinal() matches the position in values().
        // With 20 existing constants it would be 20.
        copy[base.length] = constructorInvoker("GAMERULES", base.length, UnruledApi.GAMERULES_TYPE);
        return copy;
    }
}
