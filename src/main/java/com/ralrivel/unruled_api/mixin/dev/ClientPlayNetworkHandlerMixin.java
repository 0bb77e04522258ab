/*
 * Client-only dev mixin that, each time class_634's method_11145 receives a class_2641 packet,
 * logs at warn level every element of the shadowed field_25063's method_40311() before the method
 * body runs.
 */
package com.ralrivel.unruled_api.mixin.dev;

import com.ralrivel.unruled_api.UnruledTest;
import com.ralrivel.unruled_api.utils.OnlyDev;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_634;
import net.minecraft.class_5455;
import net.minecraft.class_2641;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyDev
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
	@Shadow @Final private class_5455.class_6890 field_25063;


	@Inject(method = "method_11145", at = @At("HEAD"))
	private void unruled_onCommandTreeTestListRegistries(class_2641 packet, CallbackInfo ci) {
		this.field_25063.method_40311().forEach(i -> UnruledTest.LOGGER.warn("received registry {}", i.comp_350().method_29177()));

	}
}
