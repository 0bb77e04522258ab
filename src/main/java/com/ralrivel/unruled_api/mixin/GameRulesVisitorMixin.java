/*
 * Makes the visitor type implement IGameRulesVisitor, allowing the command wrapper's cast.
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import net.minecraft.class_4311;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_4311.class)
public interface GameRulesVisitorMixin extends IGameRulesVisitor {

}
