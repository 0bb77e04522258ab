package com.ralrivel.unruled_api.mixin.dev;

import com.ralrivel.unruled_api.UnruledTest;
import com.ralrivel.unruled_api.utils.OnlyDev;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyDev
@Mixin(Commands.class)
public class CommandManagerTestMixin {
	/**
	 * Runs at the head of the Commands constructor, before command registration, and logs each
	 * registry key visible to the build context.
	 */
	@Inject(method = "<init>", at = @At("HEAD"))
	private static void unruled_test_commandManagerInjector(Commands.CommandSelection environment, CommandBuildContext buildContext, CallbackInfo ci) {
		buildContext.listRegistryKeys().forEach(k -> UnruledTest.LOGGER.warn("Known registry {}", k.identifier()));
	}
}
