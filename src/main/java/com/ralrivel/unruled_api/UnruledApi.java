package com.ralrivel.unruled_api;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.DSL;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.rules.DynamicRegistryBackedExtendedRule;
import com.ralrivel.unruled_api.rules.EntitySelectorExtendedRule;
import com.ralrivel.unruled_api.rules.EntitySelectorExtendedRuleBuilder;
import com.ralrivel.unruled_api.rules.EnumExtendedRule;
import com.ralrivel.unruled_api.rules.EnumExtendedRuleBuilder;
import com.ralrivel.unruled_api.rules.ExtendedRule;
import com.ralrivel.unruled_api.rules.ExtendedRuleBuilder;
import com.ralrivel.unruled_api.rules.PrimitiveRuleBuilder;
import com.ralrivel.unruled_api.rules.RegistryBackedRuleBuilder;
import com.ralrivel.unruled_api.rules.StaticRegistryBackedExtendedRule;
import com.ralrivel.unruled_api.rules.StringExtendedRule;
import com.ralrivel.unruled_api.utils.EntitySelectorCodec;
import com.ralrivel.unruled_api.utils.EnumCodec;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;
import com.ralrivel.unruled_api.utils.StaticRegistryEntryCodec;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.function.ToIntFunction;

import net.minecraft.class_11845;
import net.minecraft.class_1208;
import net.minecraft.class_1928;
import net.minecraft.class_2186;
import net.minecraft.class_2300;
import net.minecraft.class_2303;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4311;
import net.minecraft.class_5198;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UnruledApi {
	public static final String MOD_ID = "unruled_api";

	public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

	/**
	 * The offending input is put between single quotes in the message text as given, with no
	 * formatting.
	 */
	public static final DynamicCommandExceptionType INVALID_INT = new DynamicCommandExceptionType((o) -> new LiteralMessage("Invalid integer '" + o + "'"));
	/**
	 * Every overload below registers into class_7923.field_64251, and method_10230 receives the
	 * rule's id as its key.
	 */
	public static final DSL.TypeReference GAMERULES_TYPE = class_1208.method_59518("gamerules");

	private static int strLen(String minMaxText, int minVal) {
		return Math.max(minVal, (int) Math.ceil((double) minMaxText.length() / 8.0) * 8);
	}

	/**
	 * Boolean rules report 1 for true and 0 for false as their command result.
	 */
	private static int boolIntVal(boolean bool) {
		return bool ? 1 : 0;
	}

	/**
	 * These look up constants by name while the class initialises. If a lookup throws, UnruledApi
	 * fails to load, and every register method fails with it.
	 */
	public static final class_11845 TYPE_FLOAT = class_11845.valueOf("FLOAT");
	public static final class_11845 TYPE_LONG = class_11845.valueOf("LONG");
	public static final class_11845 TYPE_DOUBLE = class_11845.valueOf("DOUBLE");
	public static final class_11845 TYPE_ENUM = class_11845.valueOf("ENUM");
	public static final class_11845 TYPE_STRING = class_11845.valueOf("STRING");
	public static final class_11845 TYPE_TEXT = class_11845.valueOf("TEXT");
	public static final class_11845 TYPE_ENTITY_SELECTOR = class_11845.valueOf("ENTITY_SELECTOR");
	public static final class_11845 TYPE_REGISTRY_ENTRY = class_11845.valueOf("REGISTRY_ENTRY");

	/**
	 * Registers an extended game rule.
	 *
	 * @param id Identifier of the extended game rule
	 * @param category Category of game rule
	 * @param type Type of extended game rule
	 * @param argumentType Command argument type for game rule
	 * @param codec Value codec for extended game rule
	 * @param defaultValue Default value for extended game rule
	 * @param acceptor Acceptor for game rule
	 * @param commandResult Command result from value
	 * @return Extended game rule instance
	 * @param <T> Type of extended game rule
	 */
	public static <T> ExtendedRule<T> register(class_2960 id, class_5198 category, class_11845 type,
	                                              ArgumentType<T> argumentType, Codec<T> codec,
	                                              T defaultValue, class_7699 requiredFeatures, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResult) {
		// The null is the change callback slot and false is the server-bound flag, as the overload
		// below shows by passing a callback and the flag in those places. The rule returned is
		// whatever method_10230 returns for the new entry.
		return class_2378.method_10230(class_7923.field_64251, id,
				new ExtendedRule<>(
						category,
						type,
						argumentType,
						acceptor,
						codec,
						commandResult,
						defaultValue,
						requiredFeatures,
						null,
						false
				));
	}

	public static <T> ExtendedRule<T> register(class_2960 id, class_5198 category, class_11845 type,
	                                           ArgumentType<T> argumentType, Codec<T> codec,
	                                           T defaultValue, class_7699 requiredFeatures, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResult,
	                                           RuleChangeCallback<T> changeCallback) {
		// Same as the overload above, with a change callback and server-bound left false.
		return class_2378.method_10230(class_7923.field_64251, id,
				new ExtendedRule<>(
						category,
						type,
						argumentType,
						acceptor,
						codec,
						commandResult,
						defaultValue,
						requiredFeatures,
						changeCallback,
						false
				));
	}

	/**
	 * Registers an extended game rule.
	 *
	 * @param id Identifier of the extended game rule
	 * @param category Category of game rule
	 * @param type Type of extended game rule
	 * @param argumentType Command argument type for game rule
	 * @param codec Value codec for extended game rule
	 * @param defaultValue Default value for extended game rule
	 * @param acceptor Acceptor for game rule
	 * @param commandResult Command result from value
	 * @return Extended game rule instance
	 * @param <T> Type of extended game rule
	 */
	public static <T> ExtendedRule<T> registerServerBound(class_2960 id, class_5198 category, class_11845 type,
	                                           ArgumentType<T> argumentType, Codec<T> codec,
	                                           T defaultValue, class_7699 requiredFeatures, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResult) {
		// This call passes no change callback and uses the constructor that takes the server-bound
		// flag directly after requiredFeatures.
		return class_2378.method_10230(class_7923.field_64251, id,
				new ExtendedRule<>(
						category,
						type,
						argumentType,
						acceptor,
						codec,
						commandResult,
						defaultValue,
						requiredFeatures,
						true
				));
	}

	public static <T> ExtendedRule<T> registerServerBound(class_2960 id, class_5198 category, class_11845 type,
	                                           ArgumentType<T> argumentType, Codec<T> codec,
	                                           T defaultValue, class_7699 requiredFeatures, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResult,
	                                           RuleChangeCallback<T> changeCallback) {
		// Same as registerServerBound without callback, but the callback is passed before the true
		// flag.
		return class_2378.method_10230(class_7923.field_64251, id,
				new ExtendedRule<>(
						category,
						type,
						argumentType,
						acceptor,
						codec,
						commandResult,
						defaultValue,
						requiredFeatures,
						changeCallback,
						true
				));
	}

	/**
	 * Registers a boolean extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of boolean game rule
	 * @return  Extended game rule instance of boolean type
	 */
	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue) {
		// Overloads that take no requiredFeatures pass class_7699.method_45397() instead, and
		// those that take no callback pass null.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, class_7699 requiredFeatures) {
		// This overload calls the constructor with nine arguments, so no server-bound flag is
		// passed from here.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				requiredFeatures,
				null
		));
	}

	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, RuleChangeCallback<Boolean> changeCallback) {
		// Like the overload above, this one passes no server-bound flag; only the callback
		// differs.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				class_7699.method_45397(),
				changeCallback
		));
	}

	/**
	 * Registers a boolean extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of boolean game rule
	 * @return  Extended game rule instance of boolean type
	 */
	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				class_7699.method_45397(),
				null,
				serverBound
		));
	}

	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, class_7699 requiredFeatures, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				requiredFeatures,
				null,
				serverBound
		));
	}

	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, RuleChangeCallback<Boolean> changeCallback, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				class_7699.method_45397(),
				changeCallback,
				serverBound
		));
	}

	public static ExtendedRule<Boolean> registerBoolean(class_2960 id, class_5198 category, boolean defaultValue, class_7699 requiredFeatures, RuleChangeCallback<Boolean> changeCallback, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62400,
				BoolArgumentType.bool(),
				class_4311::method_27329,
				Codec.BOOL,
				UnruledApi::boolIntVal,
				defaultValue,
				requiredFeatures,
				changeCallback,
				serverBound
		));
	}

	/**
	 * Registers an integer extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of integer game rule
	 * @return  Extended game rule instance of integer type
	 */
	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue) {
		// The integer value itself is the command result, so a rule set to -5 reports -5.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, class_7699 requiredFeatures) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				requiredFeatures,
				null,
				false
		));
	}

	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, RuleChangeCallback<Integer> changeCallback) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				class_7699.method_45397(),
				changeCallback,
				false
		));
	}

	/**
	 * Registers an integer extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of integer game rule
	 * @return  Extended game rule instance of integer type
	 */
	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				class_7699.method_45397(),
				null,
				serverBound
		));
	}

	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, class_7699 requiredFeatures, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				requiredFeatures,
				null,
				serverBound
		));
	}

	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, RuleChangeCallback<Integer> changeCallback, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				class_7699.method_45397(),
				changeCallback,
				serverBound
		));
	}

	/**
	 * In this overload changeCallback comes before requiredFeatures, the reverse of the matching
	 * registerBoolean overload.
	 */
	public static ExtendedRule<Integer> registerInteger(class_2960 id, class_5198 category, int defaultValue, RuleChangeCallback<Integer> changeCallback, class_7699 requiredFeatures, boolean serverBound) {
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				class_11845.field_62399,
				IntegerArgumentType.integer(),
				class_4311::method_27330,
				Codec.INT,
				i -> i,
				defaultValue,
				requiredFeatures,
				changeCallback,
				serverBound
		));
	}

	/**
	 * Registers a floating point extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of float game rule
	 * @return  Extended game rule instance of float type
	 */
	public static ExtendedRule<Float> registerFloat(class_2960 id, class_5198 category, float defaultValue) {
		// Number::intValue truncates toward zero for the command result, so 2.9f gives 2 and -2.9f
		// gives -2. The acceptor casts the visitor to IGameRulesVisitor, so any visitor passed in
		// that does not implement it fails with ClassCastException.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				TYPE_FLOAT,
				FloatArgumentType.floatArg(),
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitFloat(r),
				Codec.FLOAT,
				Number::intValue,
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	/**
	 * Registers a long extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of long game rule
	 * @return  Extended game rule instance of long type
	 */
	public static ExtendedRule<Long> registerLong(class_2960 id, class_5198 category, long defaultValue) {
		// The command result narrows the long with Number::intValue, which keeps only the low 32
		// bits: 5_000_000_000L gives 705032704, and values past the int range can come out
		// negative.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				TYPE_LONG,
				LongArgumentType.longArg(),
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitLong(r),
				Codec.LONG,
				Number::intValue,
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	/**
	 * Registers a double extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of double game rule
	 * @return  Extended game rule instance of double type
	 */
	public static ExtendedRule<Double> registerDouble(class_2960 id, class_5198 category, double defaultValue) {
		// As with floats, the command result truncates toward zero (3.99 gives 3), and the visitor
		// must implement IGameRulesVisitor.
		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				TYPE_DOUBLE,
				DoubleArgumentType.doubleArg(),
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitDouble(r),
				Codec.DOUBLE,
				Number::intValue,
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	/**
	 * Registers an enum extended game rule
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of enum game rule
	 * @param enumClass  Class of enum extended game rule to register
	 * @return  Extended game rule instance of Enum type
	 */
	public static <T extends Enum<T>> ExtendedRule<T> registerEnum(class_2960 id, class_5198 category, T defaultValue, Class<T> enumClass) {
		// enumClass is checked first because both the codec and the command-result lambda read its
		// constants. defaultValue is not checked here.
		Objects.requireNonNull(enumClass);
		// The command result is the enum's declaration index plus one, so the first constant gives
		// 1. A value not found among the constants, null included, gives indexOf -1 plus one,
		// which is 0.
		return class_2378.method_10230(class_7923.field_64251, id, new EnumExtendedRule<>(
				category,
				TYPE_ENUM,
				null,
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitEnum((EnumExtendedRule<T>) r),
				new EnumCodec<>(enumClass),
				(sel) -> Arrays.asList(enumClass.getEnumConstants()).indexOf(sel) + 1,
				defaultValue,
				class_7699.method_45397(),
				null,
				null,
				null,
				false,
				enumClass
		));
	}

	/**
	 * Registers a string extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of string game rule, cut to 128 characters
	 * @return  Extended game rule instance of string type
	 */
	public static ExtendedRule<String> registerString(class_2960 id, class_5198 category, String defaultValue) {
		// A null default fails here, before the length check would dereference it.
		Objects.requireNonNull(defaultValue);

		// Longer defaults keep only their first 128 chars: a 200-char default is cut to chars 0 to
		// 127. The same 128 is passed to the rule as its length limit, so both numbers must change
		// together.
		if (defaultValue.length() > 128) {
			defaultValue = defaultValue.substring(0, 128);
		}

		return class_2378.method_10230(class_7923.field_64251, id, new StringExtendedRule(
				category,
				StringArgumentType.string(),
				Codec.STRING,
				(e) -> (e.isBlank() ? 0 : 1),
				defaultValue,
				class_7699.method_45397(),
				null,
				null,
				null,
				false,
				128
		));
	}

	/**
	 * Registers a text extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default value of text game rule
	 * @return  Extended game rule instance of text type
	 */
	public static ExtendedRule<String> registerText(class_2960 id, class_5198 category, String defaultValue) {
		// Unlike registerString, the text default is neither truncated nor given a length limit.
		Objects.requireNonNull(defaultValue);

		return class_2378.method_10230(class_7923.field_64251, id, new ExtendedRule<>(
				category,
				TYPE_TEXT,
				StringArgumentType.string(),
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitText(r),
				Codec.STRING,
				(e) -> (e.isBlank() ? 0 : 1),
				defaultValue,
				class_7699.method_45397(),
				null,
				false
		));
	}

	// Entity Selector

	/**
	 * Registers an entity selector rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default entity selector of game rule
	 * @return  Extended game rule instance of entity selector type
	 */
	public static ExtendedRule<class_2300> registerEntitySelector(class_2960 id, class_5198 category, class_2300 defaultValue) {
		// Unlike the string overload, this one takes an already-built selector and does no
		// parsing.
		Objects.requireNonNull(defaultValue);

		return class_2378.method_10230(class_7923.field_64251, id, new EntitySelectorExtendedRule(
				category,
				class_2186.method_9306(),
				new EntitySelectorCodec(),
				(e) -> 1,
				defaultValue,
				class_7699.method_45397(),
				null,
				null,
				null,
				false
		));
	}

	/**
	 * Registers an entity selector extended game rule
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValueStr  Default entity selector of game rule, as command text
	 * @return  Extended game rule instance of entity selector type
	 * @throws UnsupportedOperationException if the default selector cannot be parsed
	 */
	public static ExtendedRule<class_2300> registerEntitySelector(class_2960 id, class_5198 category, String defaultValueStr) throws UnsupportedOperationException {
		Objects.requireNonNull(defaultValueStr);

		class_2300 defaultValue;

		try {
			// The default selector is parsed once, at registration, so bad command text fails
			// before anything goes into the registry.
			defaultValue = new class_2303(new StringReader(defaultValueStr), true).method_9882();
		} catch (CommandSyntaxException e) {
			// The syntax error is kept as the cause so its message and position stay readable.
			throw new UnsupportedOperationException(e);
		}

		return class_2378.method_10230(class_7923.field_64251, id, new EntitySelectorExtendedRule(
				category,
				class_2186.method_9306(),
				new EntitySelectorCodec(),
				e -> 1,
				defaultValue,
				class_7699.method_45397(),
				null,
				null,
				null,
				false
		));
	}

	/**
	 * Registers a registry extended game rule.
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValue  Default registry value of game rule
	 * @param registry  Registry holding the rule's values
	 * @return  Extended game rule instance of registry entry type
	 */
	public static <T> ExtendedRule<class_6880.class_6883<T>> registerStaticRegistryEntry(class_2960 id, class_5198 category, T defaultValue, class_2378<T> registry) {
		// Both are needed before the lookup below, which reads from the registry using
		// defaultValue.
		Objects.requireNonNull(defaultValue);
		Objects.requireNonNull(registry);

		// If the registry gives no entry for the id of defaultValue, reference.get() throws
		// NoSuchElementException here and no rule is registered, so defaultValue must already be
		// registered in that registry.
		Optional<class_6880.class_6883<T>> reference = registry.method_10223(registry.method_10221(defaultValue));

		return class_2378.method_10230(class_7923.field_64251, id, new StaticRegistryBackedExtendedRule<>(
				category,
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitRegistryEntry(r),
				new StaticRegistryEntryCodec<>(registry),
				(e) -> registry.method_10206(e.comp_349()),
				reference.get(),
				class_7699.method_45397(),
				null,
				null,
				null,
				false,
				registry
		));
	}

	/**
	 * Registers a registry entry
	 *
	 * @param id  Identifier of the extended game rule
	 * @param category  Category of game rule
	 * @param defaultValueId  Identifier of the default registry value of game rule
	 * @param registryKey  Key of the registry holding the rule's values
	 * @return  Extended game rule instance of registry entry type
	 */
	public static <T> ExtendedRule<class_6880.class_6883<T>> registerDynamicRegistryEntry(class_2960 id, class_5198 category, class_2960 defaultValueId, class_5321<class_2378<T>> registryKey) {
		// Only the id of the default is known here. No default entry is looked up at registration,
		// so an unknown id is not caught at this point.
		Objects.requireNonNull(defaultValueId);
		Objects.requireNonNull(registryKey);

		return class_2378.method_10230(class_7923.field_64251, id, new DynamicRegistryBackedExtendedRule<>(
				category,
				(c, r) -> ((IGameRulesVisitor) c).unruled_visitRegistryEntry(r),
				(e) -> e.comp_349().hashCode(),
				class_7699.method_45397(),
				null,
				null,
				null,
				false,
				registryKey,
				defaultValueId
		));
	}

	// Builders

	public static ExtendedRuleBuilder<Integer> intRuleBuilder(class_5198 category, int defaultValue) {
		// Each builder method passes the Codec that matches its value type. Mixing them up would
		// change how the value is read and written.
		return PrimitiveRuleBuilder.intRuleBuilder(category, Codec.INT, defaultValue);
	}

	public static ExtendedRuleBuilder<Integer> intRuleBuilder(class_5198 category, int defaultValue, int min, int max) {
		// The min and max bounds go to the builder unchanged. Nothing here checks that min is at
		// most max or that the default falls inside them.
		return PrimitiveRuleBuilder.intRuleBuilder(category, Codec.INT, defaultValue, min, max);
	}

	public static ExtendedRuleBuilder<Float> floatRuleBuilder(class_5198 category, float defaultValue) {
		return PrimitiveRuleBuilder.floatRuleBuilder(category, Codec.FLOAT, defaultValue);
	}

	public static ExtendedRuleBuilder<Float> floatRuleBuilder(class_5198 category, float defaultValue, float min, float max) {
		return PrimitiveRuleBuilder.floatRuleBuilder(category, Codec.FLOAT, defaultValue, min, max);
	}

	public static ExtendedRuleBuilder<Long> longRuleBuilder(class_5198 category, long defaultValue) {
		return PrimitiveRuleBuilder.longRuleBuilder(category, Codec.LONG, defaultValue);
	}

	public static ExtendedRuleBuilder<Long> longRuleBuilder(class_5198 category, long defaultValue, long min, long max) {
		return PrimitiveRuleBuilder.longRuleBuilder(category, Codec.LONG, defaultValue, min, max);
	}

	public static ExtendedRuleBuilder<Double> doubleRuleBuilder(class_5198 category, double defaultValue) {
		return PrimitiveRuleBuilder.doubleRuleBuilder(category, Codec.DOUBLE, defaultValue);
	}

	public static ExtendedRuleBuilder<Double> doubleRuleBuilder(class_5198 category, double defaultValue, double min, double max) {
		return PrimitiveRuleBuilder.doubleRuleBuilder(category, Codec.DOUBLE, defaultValue, min, max);
	}

	public static ExtendedRuleBuilder<Boolean> booleanRuleBuilder(class_5198 category, boolean defaultValue) {
		return PrimitiveRuleBuilder.booleanRuleBuilder(category, Codec.BOOL, defaultValue);
	}

	public static ExtendedRuleBuilder<String> stringRuleBuilder(class_5198 category, String defaultValue) {
		return PrimitiveRuleBuilder.stringRuleBuilder(category, Codec.STRING, defaultValue);
	}

	public static ExtendedRuleBuilder<String> stringRuleBuilder(class_5198 category, String defaultValue, int maxLength) {
		// maxLength goes to the builder unchanged. Unlike registerString, nothing here truncates
		// the default.
		return PrimitiveRuleBuilder.stringRuleBuilder(category, Codec.STRING, defaultValue, maxLength);
	}

	public static <T extends Enum<T>> ExtendedRuleBuilder<T> enumRuleBuilder(class_5198 category, T defaultValue, Class<T> enumClass) {
		return EnumExtendedRuleBuilder.enumRuleBuilder(category, defaultValue, enumClass);
	}

	public static ExtendedRuleBuilder<class_2300> entityRuleBuilder(class_5198 category, String defaultValueStr) {
		// The default is given as command text. Whether and when it is parsed is left to the
		// builder.
		return EntitySelectorExtendedRuleBuilder.entitySelectorBuilder(category, defaultValueStr);
	}

	/**
	 * The public parameter order is (category, registry, defaultValue), while the builder receives
	 * (category, defaultValue, registry). Keep the swap if either signature changes.
	 */
	public static <T> ExtendedRuleBuilder<class_6880.class_6883<T>> staticRegistryEntryRuleBuilder(class_5198 category, class_2378<T> registry, T defaultValue) {
		return RegistryBackedRuleBuilder.staticRegistryBackedRuleBuilder(category, defaultValue, registry);
	}

	public static <T> ExtendedRuleBuilder<class_6880.class_6883<T>> dynamicRegistryEntryRuleBuilder(class_5198 category, class_5321<class_2378<T>> registryKey, class_2960 defaultValueId) {
		return RegistryBackedRuleBuilder.dynamicRegistryBackedRuleBuilder(category, registryKey, defaultValueId);
	}
}
