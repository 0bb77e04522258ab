// Test stand-in for class_11845 as GameRuleTypeMixin leaves it in the game: vanilla's two rule types and the
// eight the mixin appends. It comes before the stub on the test classpath, so UnruledApi's types resolve.
package net.minecraft;

public enum class_11845 {
    /**
     * Ordinals follow this order: field_62399 is 0, REGISTRY_ENTRY is 9.
     */
    field_62399, field_62400, LONG, FLOAT, DOUBLE, ENUM, STRING, TEXT, ENTITY_SELECTOR, REGISTRY_ENTRY
}
