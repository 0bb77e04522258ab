package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.Utils;

import java.nio.file.Path;
import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.gamerules.GameRuleMap;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(WorldCreationUiState.class)
public abstract class WorldCreatorMixin
{
	@Shadow private GameRules gameRules;

	/**
	 * Runs at the end of the constructor, after gameRules is assigned, so values from the defaults
	 * file overwrite the freshly built rules. getOrThrow aborts construction if the file content
	 * does not parse as a GameRuleMap.
	 */
	@Inject(method = "<init>(Ljava/nio/file/Path;Lnet/minecraft/client/gui/screens/worldselection/WorldCreationContext;Ljava/util/Optional;Ljava/util/OptionalLong;)V", at = @At(value = "TAIL"))
	private void unruled_loadDefaultRules(Path savesDirectory, WorldCreationContext generatorOptionsHolder,
										  Optional<ResourceKey<WorldPreset>> defaultWorldType, OptionalLong seed, CallbackInfo ci)
	{
		this.gameRules.setAll(GameRuleMap.CODEC.parse(Utils.loadDynamicFromJsonFile("config/default_gamerules.json")).getOrThrow(), null);
	}
}
