/*
 * Exposes the category enum's static list through an instance method, so any single category, cast
 * to ICategoriesSupplier, returns the same shared list.
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.ICategoriesSupplier;

import java.util.List;

import net.minecraft.class_5198;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets GameRuleCommandMixin list every category from any one of them.
 */
@Mixin(class_5198.class)
public abstract class GameRuleCategoryMixin implements ICategoriesSupplier {
    @Shadow @Final
    private static List<class_5198> field_64175;

    @Override
    public List<class_5198> unruled_getCategories() {
        return field_64175;
    }
}
