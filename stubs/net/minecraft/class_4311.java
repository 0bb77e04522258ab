// Stand-in for Minecraft 1.21.11's GameRuleTypeVisitor (the host game, served by no registry here): every visit is empty, and the typed ones do not call the generic one.
package net.minecraft;

public interface class_4311 {
    default <T> void method_20762(class_12279<T> rule) {
    }

    default void method_27329(class_12279<Boolean> rule) {
    }

    default void method_27330(class_12279<Integer> rule) {
    }
}
