/*
 * Gates every mixin of its config on the loader's development-environment flag. The other hooks do
 * nothing, and the two nulls add neither a refmap config nor mixins beyond the config's own list.
 */
package com.ralrivel.unruled_api.utils;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Plugin of unruled_api.dev.mixins.json: its {@link OnlyDev} mixins apply only in a development
 * environment.
 */
public class DevMixinPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Ignores both names, so the answer is the same for every target and mixin: outside
        // development none apply, inside development all do.
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
