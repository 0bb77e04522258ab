/*
 * On the client, inside method_29610 and just before class_32.class_5143.method_27425 is invoked,
 * loads registry entries into the save loader's game rules. The rules from
 * saveLoader.comp_359().method_146() are cast to IGamerulesInitializer and given the registries
 * from comp_358().method_45926().
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.IGamerulesInitializer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_3283;
import net.minecraft.class_6904;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    /**
     * An INVOKE injection without a shift runs immediately before the targeted call, so the
     * entries are loaded before method_27425 runs.
     */
    @Inject(method = "method_29610(Lnet/minecraft/class_32$class_5143;Lnet/minecraft/class_3283;Lnet/minecraft/class_6904;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_32$class_5143;method_27425(Lnet/minecraft/class_5455;Lnet/minecraft/class_5219;)V"))
    private void startWorldSetupRulesRegistries(
            class_32.class_5143 session,
            class_3283 dataPackManager,
            class_6904 saveLoader,
            boolean newWorld,
            CallbackInfo ci
    ) {
        ((IGamerulesInitializer) saveLoader.comp_359().method_146())
                .unruled_loadRegistryEntries(saveLoader.comp_358().method_45926());
    }
}
