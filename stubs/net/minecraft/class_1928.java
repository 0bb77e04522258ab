// Stand-in for Minecraft 1.21.11's GameRules (the host game, served by no registry here): the value of every registered rule, plainly stored.
package net.minecraft;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.serialization.Codec;
import net.minecraft.server.MinecraftServer;

import java.util.stream.Stream;

public class class_1928 {
    public static final class_12279<Boolean> field_19396 = new class_12279<>(class_5198.field_24100, class_11845.field_62400, BoolArgumentType.bool(), class_4311::method_27329, Codec.BOOL, b -> b ? 1 : 0, true, class_7699.method_45397());

    private final class_12280 field_9196 = new class_12280();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_1928(class_7699 enabledFeatures) {
        // enabledFeatures is ignored, so every rule in the registry gets its default value, where
        // the game keeps only the rules whose features are enabled.
        method_76181().forEach(rule -> field_9196.method_76165((class_12279) rule, rule.method_76156()));
    }

    public Stream<class_12279<?>> method_76181() {
        return class_7923.field_64251.method_42017().map(class_6880::comp_349);
    }

    public <T> T method_76185(class_12279<T> rule) {
        return field_9196.method_76173(rule);
    }

    public <T> void method_76186(class_12279<T> rule, T value, MinecraftServer server) {
        field_9196.method_76165(rule, value);
    }

    public <T> String method_76200(class_12279<T> rule) {
        return rule.method_76146(method_76185(rule));
    }

    public void method_76188(class_12280 values, MinecraftServer server) {
        throw new UnsupportedOperationException();
    }

    // GameRules.VisitorCaller
    public interface class_5199<T> {
        void call(class_4311 visitor, class_12279<T> rule);
    }
}
