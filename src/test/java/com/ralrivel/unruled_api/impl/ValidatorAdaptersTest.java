/*
 * Checks the bundled validator-adapters with a null server, which none of them reads, and checks
 * how two adapters chain through and.
 */
package com.ralrivel.unruled_api.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrivel.unruled_api.utils.IGameruleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ValidatorAdaptersTest {
    @Test
    void boundedAdaptersKeepInsideValuesAndMoveOthersToTheNearestBound() {
        var ints = new BoundedIntRuleValidatorAdapter(1, 64);
        assertTrue(ints.test(null, 1) && ints.test(null, 64));
        assertFalse(ints.test(null, 0));
        assertEquals(Optional.of(1), ints.apply(null, -5));
        assertEquals(Optional.of(64), ints.apply(null, 65));
        // Here the bounds are doubles, so 63.5 lies outside and clamps to 63.0, and -0.1 clamps to
        // 0.0.
        var doubles = new BoundedDoubleRuleValidatorAdapter(0, 63);
        assertFalse(doubles.test(null, 63.5));
        assertEquals(Optional.of(63.0), doubles.apply(null, 63.5));
        assertEquals(Optional.of(0.0), doubles.apply(null, -0.1));
    }

    @Test
    void oddAdapterMovesAnEvenValueTheWayItsRoundingNames() {
        // The test reads the low bit, so in two's complement -3 counts as odd.
        assertTrue(new OddIntRuleValidatorAdapter(RoundingBehaviour.CEILING).test(null, -3));
        assertFalse(new OddIntRuleValidatorAdapter(RoundingBehaviour.CEILING).test(null, 4));
        // 4 is even, so CEILING adds one to give 5 and FLOOR subtracts one to give 3.
        assertEquals(Optional.of(5), new OddIntRuleValidatorAdapter(RoundingBehaviour.CEILING).apply(null, 4));
        assertEquals(Optional.of(3), new OddIntRuleValidatorAdapter(RoundingBehaviour.FLOOR).apply(null, 4));
    }

    @Test
    void chainedAdapterRunsTheSecondOnlyOnAValueFromTheFirst() {
        List<Integer> seen = new ArrayList<>();
        IGameruleAdapter<Integer> second = v -> {
            seen.add(v);
            return Optional.of(v * 10);
        };
        // Zero or less gives empty, which stops the chain before the second adapter.
        IGameruleAdapter<Integer> positiveOnly = v -> v > 0 ? Optional.of(v + 1) : Optional.empty();
        // 2 becomes 3 through the first adapter and then 30 through the second.
        assertEquals(Optional.of(30), positiveOnly.and(second).apply(null, 2));
        assertEquals(Optional.empty(), positiveOnly.and(second).adapt(-1));
        // Only 3 reached the second adapter; the -1 call stopped at the first.
        assertEquals(List.of(3), seen);
    }
}
