/*
 * Dev mixin on MinecraftServer with two warn-level log hooks. One reports, when the class
 * initialises, that the debug injections were applied. The other prints the optional gameRules
 * argument's entries once a server instance is constructed.
 */
package com.ralrivel.unruled_api.mixin.dev;

import com.mojang.datafixers.DataFixer;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.OnlyDev;

import java.net.Proxy;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7497;
import net.minecraft.class_6904;
import net.minecraft.class_11545;
import net.minecraft.class_11870;
import net.minecraft.class_3283;
import net.minecraft.class_1928;
import net.minecraft.class_32;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyDev
@Mixin(MinecraftServer.class)
public class ServerMixin {
	/**
	 * HEAD of the static initialiser, so this line appears once per class load, before any server
	 * instance exists.
	 */
	@Inject(method = "<clinit>", at = @At("HEAD"))
	private static void unruled_debugLog(CallbackInfo ci) {
		UnruledApi.LOGGER.warn("[DEBUG] applied DEBUG injections");
	}

	/**
	 * TAIL runs after the constructor finishes. The handler's parameters must match the
	 * constructor's in order and type, followed by CallbackInfo.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void unruled_debugGameRules(Thread serverThread, class_32.class_5143 storageSource, class_3283 packRepository, class_6904 worldStem, Optional<class_1928> gameRules, Proxy proxy, DataFixer fixerUpper, class_7497 services, class_11545 levelLoadListener, boolean propagatesCrashes, class_11870 notificationManager, CallbackInfo ci) {
		// An empty Optional logs nothing. Otherwise each element of method_76181() is printed with
		// what r.method_76185 returns for it.
		gameRules.ifPresent(r -> r.method_76181().forEach(rule -> UnruledApi.LOGGER.warn("[DEBUG] Server init: {} <{}>", rule.method_76144(), r.method_76185(rule)))
		);
	}
}
