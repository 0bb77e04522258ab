package com.ralrivel.unruled_api.mixin.dev;

import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.impl.BoundedDoubleRuleValidatorAdapter;
import com.ralrivel.unruled_api.impl.BoundedIntRuleValidatorAdapter;
import com.ralrivel.unruled_api.impl.OddIntRuleValidatorAdapter;
import com.ralrivel.unruled_api.impl.RoundingBehaviour;
import com.ralrivel.unruled_api.utils.OnlyDev;
import com.ralrivel.unruled_api.utils.TestEnum;

import java.util.Optional;

import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_2960;
import net.minecraft.class_2246;
import net.minecraft.class_5198;
import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dev-only. Registers one rule per builder variant, so every type, validator and adapter path can
 * be tried in game.
 */
@OnlyDev
@Mixin(class_1928.class)
public abstract class TestRulesMixin {

	/**
	 * Injected at the end of GameRules' static initializer, so these rules are added after the
	 * rest of that initializer has run.
	 */
	@Inject(method = "<clinit>", at = @At("TAIL"))
	private static void testRulesInjector(CallbackInfo ci) {
		// The test1 adapter clamps values above 62 to 62 and negatives to 0, and adds one to
		// anything else. For example, 63 becomes 62, -3 becomes 0 and 5 becomes 6.
		UnruledApi.LOGGER.info("[{}] initializing test rules", UnruledApi.MOD_ID);

		// Create custom Long type rule, only accepting even values from 0 to lower than 64
		UnruledApi.longRuleBuilder(class_5198.field_24094, 0L)
				.setValidator((server, l) -> ((l & 1) == 0) && l >= 0 && l < 64 )
				.setAdapter((server,x) -> Optional.of(x > 62 ? 62L : x < 0 ? 0 : x + 1))
				.register("unruled:test1");

		// Custom int rule with asymmetrical behaviour
		UnruledApi.intRuleBuilder(class_5198.field_24099, 1)
				.setValidator(new OddIntRuleValidatorAdapter(RoundingBehaviour.CEILING))
				.register("unruled:test2");

		// The validator accepts only constants whose i is even. The adapter moves A to B and C to
		// D and leaves other constants unchanged.
		UnruledApi.enumRuleBuilder(class_5198.field_24097, TestEnum.B, TestEnum.class)
				.setValidator((s, e) -> (e.i & 0x01) == 0)
				.setAdapter((s, e) -> Optional.of(switch (e) {
					case TestEnum.A -> TestEnum.B;
					case TestEnum.C -> TestEnum.D;
					default -> e;
				}))
				.register("unruled:test3");

		// Int rule with limited range. old syntax
		UnruledApi.intRuleBuilder(class_5198.field_24095, 3)
				.setValidatorAdapter(new BoundedIntRuleValidatorAdapter(1, 64))
				.register("unruled:test4-old");

		// Int rule with limited range. new syntax
		UnruledApi.intRuleBuilder(class_5198.field_24095, 3, 1, 64)
				.register("unruled:test4-new");

		// Double rule with limited range. old syntax
		UnruledApi.doubleRuleBuilder(class_5198.field_24096, 1.0)
				.setValidatorAdapter(new BoundedDoubleRuleValidatorAdapter(0, 63))
				.register("unruled:test5-old");

		// Double rule with limited range. new syntax
		UnruledApi.doubleRuleBuilder(class_5198.field_24096, 1.0, 0, 63)
				.register("unruled:test5-new");

		// Static registry entry rule
		UnruledApi.staticRegistryEntryRuleBuilder(class_5198.field_24094, class_7923.field_41175, class_2246.field_10566)
				.register("test.test6");

		// Dynamic registry entry rule from Registry Key
		UnruledApi.dynamicRegistryEntryRuleBuilder(class_5198.field_24098, class_7924.field_41231, class_2960.method_60656("igloo"))
				.register("unruled:test7");

		// Custom boolean rule
		UnruledApi.registerBoolean(class_2960.method_60654("unruled:test8"), class_5198.field_24100, false, true);

		// Server-bound int rule with limited range
		UnruledApi.intRuleBuilder(class_5198.field_24099, 0, -1, Integer.MAX_VALUE)
				.setValidatorAdapter(new BoundedIntRuleValidatorAdapter(-1, Integer.MAX_VALUE))
				.setServerBound(true)
				.register("unruled:test9");
	}
}
