package com.ralrivel.unruled_api.mixin.dev;

import com.ralrivel.unruled_api.UnruledTest;
import com.ralrivel.unruled_api.utils.OnlyDev;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundCommandsPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dev-only client hook. When a command tree arrives, it logs every registry the client holds, at
 * warn level so the output stands out.
 */
@OnlyDev
@Environment(EnvType.CLIENT)
@Mixin(ClientPacketListener.class)
public abstract class ClientPlayNetworkHandlerMixin {
	@Shadow @Final private RegistryAccess.Frozen registryAccess;


	@Inject(method = "handleCommands", at = @At("HEAD"))
	private void unruled_onCommandTreeTestListRegistries(ClientboundCommandsPacket packet, CallbackInfo ci) {
		this.registryAccess.registries().forEach(i -> UnruledTest.LOGGER.warn("received registry {}", i.key().identifier()));

	}
}
