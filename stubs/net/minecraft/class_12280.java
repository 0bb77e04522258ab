// Stand-in for Minecraft 1.21.11's GameRuleMap (the host game, served by no registry here): rule values by rule.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_12280 {
    // The game's codec of rule values by id; nothing here reads one.
    public static final Codec<class_12280> field_64176 = null;

    private final Map<class_12279<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_76173(class_12279<T> rule) {
        return (T) values.get(rule);
    }

    public <T> void method_76165(class_12279<T> rule, T value) {
        values.put(rule, value);
    }

    public Set<class_12279<?>> method_76172() {
        return values.keySet();
    }
}
