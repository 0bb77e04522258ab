/*
 * Client-only mixin into class_8100 that runs at the end of the constructor with the given
 * descriptor and replaces the contents of the shadowed class_1928 field with rules read from
 * config/default_gamerules.json. The file is loaded through Utils.loadDynamicFromJsonFile, decoded
 * with the class_12280.field_64176 codec, and handed to method_76188 on that field.
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.Utils;

import java.nio.file.Path;
import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.class_7193;
import net.minecraft.class_8100;
import net.minecraft.class_5321;
import net.minecraft.class_12280;
import net.minecraft.class_1928;
import net.minecraft.class_7145;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_8100.class)
public abstract class WorldCreatorMixin
{
	/**
	 * Shadowed field of the target class; it must exist there with this name and type, or the
	 * mixin fails to apply.
	 */
	@Shadow private class_1928 field_42223;

	@Inject(method = "<init>(Ljava/nio/file/Path;Lnet/minecraft/class_7193;Ljava/util/Optional;Ljava/util/OptionalLong;)V", at = @At(value = "TAIL"))
	private void unruled_loadDefaultRules(Path savesDirectory, class_7193 generatorOptionsHolder,
										  Optional<class_5321<class_7145>> defaultWorldType, OptionalLong seed, CallbackInfo ci)
	{
		// getOrThrow throws when decoding fails, so a malformed or mismatched file makes the
		// constructor itself throw. The second argument to method_76188 is always null here.
		this.field_42223.method_76188(class_12280.field_64176.parse(Utils.loadDynamicFromJsonFile("config/default_gamerules.json")).getOrThrow(), null);
	}
}
