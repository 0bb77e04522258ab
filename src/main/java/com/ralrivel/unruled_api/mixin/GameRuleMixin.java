package com.ralrivel.unruled_api.mixin;

import com.ralrivel.unruled_api.rules.ExtendedRule;
import com.ralrivel.unruled_api.utils.ServerBoundAccessor;

import net.minecraft.class_12279;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets GameruleCommandVisitorMixin and GameRulesOverrides ask any class_12279 whether it is
 * server-bound. An ExtendedRule answers its own flag; another rule answers false unless set.
 */
@Mixin(class_12279.class)
public abstract class GameRuleMixin implements ServerBoundAccessor {
    /**
     * Defaults to false. For an ExtendedRule it is ignored and the rule's own flag is used.
     */
    @Unique
    private boolean unruled_serverBound;

    @Override
    public void unruled_setServerBound(boolean serverBound) {
        unruled_serverBound = serverBound;
    }

    @Override
    public boolean unruled_isServerBound() {
        // The cast to Object lets the compiler accept the check, as the mixin class is unrelated
        // to ExtendedRule; at run time this is the class_12279.
        return (Object) this instanceof ExtendedRule<?> rule ? rule.isServerBound() : unruled_serverBound;
    }
}
