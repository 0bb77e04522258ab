package com.ralrivel.unruled_api.mixin.dev;

import com.mojang.datafixers.DataFixer;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.OnlyDev;

import java.net.Proxy;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Services;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.notifications.NotificationManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyDev
@Mixin(MinecraftServer.class)
public class ServerMixin {
	/**
	 * Runs once, when MinecraftServer's static initializer starts, so this line shows the dev
	 * injections were applied.
	 */
	@Inject(method = "<clinit>", at = @At("HEAD"))
	private static void unruled_debugLog(CallbackInfo ci) {
		UnruledApi.LOGGER.warn("[DEBUG] applied DEBUG injections");
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void unruled_debugGameRules(Thread serverThread, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository, WorldStem worldStem, Optional<GameRules> gameRules, Proxy proxy, DataFixer fixerUpper, Services services, LevelLoadListener levelLoadListener, boolean propagatesCrashes, NotificationManager notificationManager, CallbackInfo ci) {
		// Logs only when the constructor received game rules; an empty Optional prints nothing.
		// Each rule is printed with its id and its current value.
		gameRules.ifPresent(r -> r.availableRules().forEach(rule -> UnruledApi.LOGGER.warn("[DEBUG] Server init: {} <{}>", rule.id(), r.get(rule)))
		);
	}
}
