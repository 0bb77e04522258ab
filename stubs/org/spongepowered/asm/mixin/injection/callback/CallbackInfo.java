// Stand-in for Mixin's CallbackInfo (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Empty in this stub; Mixin's CallbackInfo also offers cancel() and isCancelled().
 */
public class CallbackInfo {
}
