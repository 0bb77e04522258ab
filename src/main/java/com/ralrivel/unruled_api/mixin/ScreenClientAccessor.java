/*
 * Gives client code the class_310 held in class_437's field_22787 through ClientProvider. The
 * result may be null, since the shadowed field is marked @Nullable.
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.utils.ClientProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class ScreenClientAccessor implements ClientProvider {
    @Shadow
    protected @Nullable class_310 field_22787;

    @Override
    public class_310 unruled_getClient() {
        return field_22787;
    }
}
