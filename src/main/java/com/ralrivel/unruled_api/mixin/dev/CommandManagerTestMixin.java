/*
 * Dev mixin that, whenever a class_2170 is constructed, logs at warn level the method_29177() of
 * each element returned by the build context's method_55282().
 */
package com.ralrivel.unruled_api.mixin.dev;

import com.ralrivel.unruled_api.UnruledTest;
import com.ralrivel.unruled_api.utils.OnlyDev;

import net.minecraft.class_7157;
import net.minecraft.class_2170;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyDev
@Mixin(class_2170.class)
public class CommandManagerTestMixin {
	/**
	 * Static because at HEAD the instance is not yet initialised, so the handler only gets the
	 * constructor's arguments.
	 */
	@Inject(method = "<init>", at = @At("HEAD"))
	private static void unruled_test_commandManagerInjector(class_2170.class_5364 environment, class_7157 buildContext, CallbackInfo ci) {
		buildContext.method_55282().forEach(k -> UnruledTest.LOGGER.warn("Known registry {}", k.method_29177()));
	}
}
