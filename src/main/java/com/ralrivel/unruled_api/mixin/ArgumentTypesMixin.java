/*
 * Wraps the call to class_2316.method_10017 selected below inside method_10015 and then makes one
 * more call through the same operation, adding EnumArgumentType under the id "unruled:enum" with a
 * new EnumArgumentTypeSerializer. The wrapped call's own result is what the caller receives.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.brigadier.arguments.ArgumentType;
import com.ralrivel.unruled_api.utils.EnumArgumentType;

import net.minecraft.class_2314;
import net.minecraft.class_2316;
import net.minecraft.class_2378;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2316.class)
public abstract class ArgumentTypesMixin {
    /**
     * ordinal = 5 picks the sixth matching method_10017 call in method_10015, so the extra
     * registration runs once for each run of that method.
     */
    @WrapOperation(
            method = "method_10015(Lnet/minecraft/class_2378;)Lnet/minecraft/class_2314;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2316;method_10017(Lnet/minecraft/class_2378;Ljava/lang/String;Ljava/lang/Class;Lnet/minecraft/class_2314;)Lnet/minecraft/class_2314;", ordinal = 5)

    )
    private static <A extends ArgumentType<?>, T extends class_2314.class_7217<A>> class_2314<A, T> unruled_registerEnumArgumentType(
        class_2378<class_2314<?, ?>> registry, String id, Class<? extends A> clazz, class_2314<A, T> serializer, Operation<class_2314<A, T>> original
    ){
        // The wrapped call runs first with its arguments unchanged, so its entry is added before
        // the enum one.
        class_2314<A, T> out = original.call(registry, id, clazz, serializer);
        // register the enum argument type right after the wrapped registration
        original.call(registry, "unruled:enum", EnumArgumentType.class, new EnumArgumentType.EnumArgumentTypeSerializer());
        // Returning out, not the second call's result, keeps the value seen at the wrapped site
        // the same as without the mixin.
        return out;

    }
}
