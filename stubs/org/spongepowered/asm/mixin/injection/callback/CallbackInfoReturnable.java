// Stand-in for Mixin's CallbackInfoReturnable (Fabric Loader brings Mixin in the game; nothing weaves here).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    /**
     * Both throw here, unlike Mixin, which stores and returns the value.
     */
    public void setReturnValue(R returnValue) {
        throw new UnsupportedOperationException();
    }

    public R getReturnValue() {
        throw new UnsupportedOperationException();
    }
}
