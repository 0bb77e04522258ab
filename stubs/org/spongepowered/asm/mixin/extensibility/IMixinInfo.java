// Stand-in for Mixin's IMixinInfo (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinInfo {
}
