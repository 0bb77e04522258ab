package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.StringHolder;

import net.minecraft.class_2300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * A selector holds the text it was parsed from (see EntitySelectorParserMixin), so that
 * EntitySelectorCodec and EntitySelectorExtendedRule can write it back.
 */
@Mixin(class_2300.class)
public abstract class EntitySelectorMixin implements StringHolder {
    /**
     * Set only by the parser mixin; a selector that was never parsed keeps null.
     */
    @Unique
    private String unruled_text;

    @Override
    public void holder_setString(String str) {
        unruled_text = str;
    }

    @Override
    public String holder_getString() {
        return unruled_text;
    }
}
