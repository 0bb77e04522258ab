/*
 * Gives each class_3218 its own OverridesManager and routes the world's rule lookup to it. During
 * construction, right after the first method_17924 call, the manager is obtained by passing
 * OverridesManager.getPersistentStateType(...) to method_17924 on method_17983(). That state type
 * is built from the properties' rules and method_45162(). From then on, method_64395 is cancelled
 * at its head and returns the manager's overrides. unruled_getServerRules still reads the rules
 * from field_24456 for server-wide access.
 */
package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.rules.OverridesManager;
import com.ralrivel.unruled_api.utils.IGameruleOverridesProvider;
import com.ralrivel.unruled_api.utils.IServerRulesProvider;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.class_12204;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.class_2791;
import net.minecraft.class_2874;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.class_5269;
import net.minecraft.class_5304;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_8565;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin extends class_1937 implements IGameruleOverridesProvider, IServerRulesProvider {
    /**
     * Shadowed properties whose method_146 rules back unruled_getServerRules.
     */
    @Shadow @Final private class_5268 field_24456;
    /**
     * Set during construction by unruled_initGamerulesOverridesManager; the method_64395 override
     * relies on it having been set.
     */
    @Unique private OverridesManager gamerulesOverrides;

    /**
     * Satisfies Java's requirement to call a class_1937 constructor when extending it.
     */
    protected ServerWorldMixin(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
        super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, seed, maxChainedNeighborUpdates);
    }

    @Shadow public abstract class_26 method_17983();

    /**
     * ordinal 0 with shift AFTER places the hook right after the first method_17924 call in the
     * constructor. The properties argument supplies the rules passed to getPersistentStateType.
     */
    @Inject(
            method = "<init>(Lnet/minecraft/server/MinecraftServer;Ljava/util/concurrent/Executor;Lnet/minecraft/class_32$class_5143;Lnet/minecraft/class_5268;Lnet/minecraft/class_5321;Lnet/minecraft/class_5363;ZJLjava/util/List;ZLnet/minecraft/class_8565;)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_26;method_17924(Lnet/minecraft/class_10741;)Lnet/minecraft/class_18;", ordinal = 0, shift = At.Shift.AFTER)
    )
    private void unruled_initGamerulesOverridesManager(
            MinecraftServer server,
            Executor workerExecutor,
            class_32.class_5143 session,
            class_5268 properties,
            class_5321<class_1937> worldKey,
            class_5363 dimensionOptions,
            boolean debugWorld,
            long seed,
            List<class_5304> spawners,
            boolean shouldTickTime,
            class_8565 randomSequenceState,
            CallbackInfo ci
    ) {
        this.gamerulesOverrides = method_17983().method_17924(
                OverridesManager.getPersistentStateType(
                        properties.method_146(),
                        method_45162()
                )
        );
    }

    // per-world rules come from the overrides manager
    @Inject(method = "method_64395()Lnet/minecraft/class_1928;", at = @At(value = "HEAD"), cancellable = true)
    private void unruled_getGameRulesOverrides(CallbackInfoReturnable<class_1928> cir) {
        // Setting a return value on a cancellable HEAD injection skips the original body, so
        // callers of method_64395 always get the manager's overrides.
        cir.setReturnValue(gamerulesOverrides.getOverrides());
    }

    @Override
    public OverridesManager unruled_getOverridesManager() {
        return gamerulesOverrides;
    }

    /**
     * Reads through the shadowed properties on each call instead of caching, so it follows
     * whatever rules object field_24456 currently holds.
     */
    @Override
    public class_1928 unruled_getServerRules() {
        return field_24456.method_146();
    }

    /**
     * Public methods that forward to the superclass methods method_75728 and method_8497.
     */
    public class_12204 method_75598() {return super.method_75728();}
    /**
     * Passes i and j unchanged to super.method_8497.
     */
    public class_2791 method_8392(int i, int j) {return super.method_8497(i, j);}
}
