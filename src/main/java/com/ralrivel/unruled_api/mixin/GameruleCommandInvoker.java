/*
 * Lets other code call three static methods of class_3065 through Mixin @Invoker bindings. In this
 * document only callAppendRule is called, by GameruleCommandVisitorMixin.
 */
package com.ralrivel.unruled_api.mixin;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12279;
import net.minecraft.class_2168;
import net.minecraft.class_3065;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3065.class)
public interface GameruleCommandInvoker {
    @Invoker("method_13397")
    static <T> int callExecuteQuery(class_2168 source, class_12279<T> key) {return 0;}

    @Invoker("method_13394")
    static <T> int callExecuteSet(CommandContext<class_2168> context, class_12279<T> key) {return 0;}

    /**
     * Takes the builder to extend and returns a builder. The visitor mixin passes it a new literal
     * named after the rule id.
     */
    @Invoker("method_76682")
    static <T> LiteralArgumentBuilder<class_2168> callAppendRule(class_12279<T> rule, LiteralArgumentBuilder<class_2168> builder) {
        return null;
    }
}
