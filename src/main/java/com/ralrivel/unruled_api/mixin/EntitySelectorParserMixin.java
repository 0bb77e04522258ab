/*
 * Records, for each selector parser, the reader it was built on and that reader's cursor at
 * construction. When the parser returns a selector, stores on it the slice of the reader's whole
 * string from that start to the cursor where parsing stopped. The constructor hook must run before
 * the parse hook, since the parse hook reads both fields.
 */
package com.ralrivel.unruled_api.mixin;

import com.mojang.brigadier.StringReader;
import com.ralrivel.unruled_api.utils.StringHolder;

import net.minecraft.class_2300;
import net.minecraft.class_2303;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives each parsed selector the text that was read for it.
 */
@Mixin(class_2303.class)
public abstract class EntitySelectorParserMixin {
    @Unique
    private StringReader unruled_reader;
    @Unique
    private int unruled_start;

    @Inject(method = "<init>(Lcom/mojang/brigadier/StringReader;Z)V", at = @At("TAIL"))
    private void unruled_rememberStart(StringReader reader, boolean allowSelectors, CallbackInfo ci) {
        unruled_reader = reader;
        // This is an index into the reader's whole string, not zero, because a selector inside a
        // longer command starts partway through it.
        unruled_start = reader.getCursor();
    }

    @Inject(method = "method_9882()Lnet/minecraft/class_2300;", at = @At("RETURN"))
    private void unruled_keepSelectorText(CallbackInfoReturnable<class_2300> cir) {
        ((StringHolder) cir.getReturnValue()).holder_setString(unruled_reader.getString().substring(unruled_start, unruled_reader.getCursor()));
    }
}
