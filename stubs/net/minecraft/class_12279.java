// Stand-in for Minecraft 1.21.11's GameRule (the host game, served by no registry here): a rule's stored parts, read back plainly.
// The game's class is final; the mod's access widener (unruled_api.accesswidener) opens it, so this one is extendable.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.ToIntFunction;

public class class_12279<T> implements class_7695 {
    private final class_5198 category;
    private final ArgumentType<T> argumentType;
    private final class_1928.class_5199<T> acceptor;
    private final Codec<T> codec;
    private final ToIntFunction<T> commandResult;
    private final T defaultValue;
    private final class_7699 requiredFeatures;

    public class_12279(class_5198 category, class_11845 type, ArgumentType<T> argumentType, class_1928.class_5199<T> acceptor, Codec<T> codec, ToIntFunction<T> commandResult, T defaultValue, class_7699 requiredFeatures) {
        this.category = category;
        this.argumentType = argumentType;
        this.acceptor = acceptor;
        this.codec = codec;
        this.commandResult = commandResult;
        this.defaultValue = defaultValue;
        this.requiredFeatures = requiredFeatures;
    }

    public class_2960 method_76148() {
        return class_7923.field_64251.method_10221(this);
    }

    public String method_76144() {
        return method_76148().toString();
    }

    public class_5198 method_76152() {
        return category;
    }

    public T method_76156() {
        return defaultValue;
    }

    public Codec<T> method_76155() {
        return codec;
    }

    public ArgumentType<T> method_76154() {
        return argumentType;
    }

    public String method_76146(T value) {
        return String.valueOf(value);
    }

    public DataResult<T> method_76147(String value) {
        try {
            return DataResult.success(method_76154().parse(new StringReader(value)));
        } catch (CommandSyntaxException e) {
            return DataResult.error(e::getMessage);
        }
    }

    @SuppressWarnings("unchecked")
    public Class<T> method_76151() {
        return (Class<T>) defaultValue.getClass();
    }

    public int method_76149(T value) {
        return commandResult.applyAsInt(value);
    }

    @Override
    public class_7699 method_45322() {
        return requiredFeatures;
    }

    // hands the rule to the visitor through its acceptor
    public void method_76145(class_4311 visitor) {
        acceptor.call(visitor, this);
    }
}
