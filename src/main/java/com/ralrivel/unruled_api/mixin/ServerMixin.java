/*
 * Keeps a reference to the server-wide game rules and keeps their registry entries loaded. During
 * method_3786, at a method_29107 call, it takes the rules from the local class_5268 properties,
 * stores them and loads entries from method_30611(). After each data-pack reload through
 * method_29439 completes, it loads entries again into the same stored object.
 * unruled_getServerRules returns null until the first injection has run.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.unruled_api.utils.IGamerulesInitializer;
import com.ralrivel.unruled_api.utils.IServerRulesProvider;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1928;
import net.minecraft.class_5268;
import net.minecraft.class_5455;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class ServerMixin implements IServerRulesProvider {
    @Unique
    private class_1928 unruled_api$serverRules;

    @Shadow public abstract class_5455.class_6890 method_30611();

    /**
     * Without an ordinal, this fires at every matching method_29107 call in method_3786. Each run
     * replaces the stored rules and loads entries again.
     */
    @Inject(method = "method_3786()V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2378;method_29107(Lnet/minecraft/class_5321;)Ljava/lang/Object;"))
    private void unruled_initServerRules(CallbackInfo ci, @Local class_5268 properties) {
        this.unruled_api$serverRules = properties.method_146();
        ((IGamerulesInitializer) this.unruled_api$serverRules).unruled_loadRegistryEntries(method_30611());
    }

    @Override
    public class_1928 unruled_getServerRules() {
        return unruled_api$serverRules;
    }

    // registry entries must be reloaded once the data packs have been reloaded
    @WrapMethod(method = "method_29439(Ljava/util/Collection;)Ljava/util/concurrent/CompletableFuture;")
    private CompletableFuture<Void> unruled_reloadRegistryRules(Collection<String> dataPacks, Operation<CompletableFuture<Void>> original) {
        // thenAccept runs only if the reload completes normally. The returned future finishes
        // after the entries are loaded, and an exception thrown while loading completes it
        // exceptionally.
        return original.call(dataPacks).thenAccept(x ->
                ((IGamerulesInitializer) unruled_api$serverRules).unruled_loadRegistryEntries(method_30611())
        );
    }
}
