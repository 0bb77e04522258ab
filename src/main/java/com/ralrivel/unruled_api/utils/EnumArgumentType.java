package com.ralrivel.unruled_api.utils;

import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.class_2314;
import net.minecraft.class_2332;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7157;

public class EnumArgumentType<T extends Enum<T>> implements ArgumentType<T> {
    /**
     * The error message is built by class_2561.method_54159 from the key "argument.enum.invalid"
     * with the rejected word as its argument.
     */
    private static final DynamicCommandExceptionType INVALID_ENUM_EXCEPTION = new DynamicCommandExceptionType(value -> {
        return class_2561.method_54159("argument.enum.invalid", value);
    });
    private final Class<T> enumClass;

    public EnumArgumentType(Class<T> enumClass){
        this.enumClass = enumClass;
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        String s = reader.readUnquotedString();
        try {
            // Enum.valueOf matches the exact constant name and is case-sensitive, so for a
            // constant RED the word "RED" parses but "red" throws.
            return Enum.valueOf(enumClass, s);
        } catch (IllegalArgumentException ex){
            // The IllegalArgumentException becomes a CommandSyntaxException, so the parser reports
            // the bad word as a syntax error.
            throw INVALID_ENUM_EXCEPTION.create(s);
        }
    }

    public static class EnumArgumentTypeSerializer implements class_2314<EnumArgumentType<?>, EnumArgumentTypeSerializer.EnumArgumentSerializerProperties<?>>,
                VirtualArgumentTypeSerializer<StringArgumentType, class_2332> {

        @Override
        public void method_10007(
                EnumArgumentSerializerProperties properties, class_2540 buf) {
            // Only StringType.SINGLE_WORD goes on the buffer, with nothing about the enum class.
            // This matches the word() type from getVirtualArgumentType.
            buf.method_10817(StringArgumentType.StringType.SINGLE_WORD);
        }

        @Override
        public EnumArgumentSerializerProperties<?> method_10005(class_2540 buf) {
            String clName = buf.method_19772();
            Class<? extends Enum<?>> cl;
            try {
                cl = (Class<? extends Enum<?>>) this.getClass().getClassLoader().loadClass(clName);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("", e);
            }

            return null;
        }

        @Override
        public void method_10006(EnumArgumentSerializerProperties properties, JsonObject json) {
            json.addProperty("type", "unruled:enum");
            // getName gives the binary name, so a nested enum is written with "$", e.g.
            // "a.Outer$Color".
            json.addProperty("class", properties.enumClass.getName());
        }

        @Override
        public EnumArgumentSerializerProperties<?> method_41726(EnumArgumentType<?> argumentType) {
            // The enum class is kept so that method_41730 can later build a new EnumArgumentType
            // for the same enum.
            return new EnumArgumentSerializerProperties<>(argumentType.enumClass);
        }

        @Override
        public class_2332 getVirtualArgumentSerializer(class_2378<class_2314<?, ?>> registry) {
            // The cast assumes that the entry under "brigadier:string" is a class_2332.
            return (class_2332) registry.method_10223(class_2960.method_60654("brigadier:string")).get().comp_349();
        }

        @Override
        public StringArgumentType getVirtualArgumentType() {
            return StringArgumentType.word();
        }

        /**
         * The class is not static, so method_41728 can return the serializer that created it
         * through EnumArgumentTypeSerializer.this.
         */
        public final class EnumArgumentSerializerProperties<T extends Enum<T>> implements class_2314.class_7217<EnumArgumentType<?>> {
            private final Class<T> enumClass;

            public EnumArgumentSerializerProperties(Class<T> enumClass){
                this.enumClass = enumClass;
            }
            @Override
            public EnumArgumentType<?> method_41730(class_7157 commandRegistryAccess) {
                return new EnumArgumentType<T>(enumClass);
            }

            @Override
            public class_2314<EnumArgumentType<?>, ?> method_41728() {
                return EnumArgumentTypeSerializer.this;
            }
        }
    }

}
