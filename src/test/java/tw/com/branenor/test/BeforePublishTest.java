/*
 * Tests of BeforePublish operators applied directly to hand-built pools, without a Spring context.
 * They pin down the result order, which operators return a copy, and which change the given pool
 * in place.
 */
package tw.com.branenor.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.function.BeforePublish;

class BeforePublishTest {

	private static GenericEvent event(String code) {
		GenericEvent event = new GenericEvent();
		event.setEventCode(code);
		return event;
	}

	/**
	 * Copies into an ArrayList, since List.of is immutable and the in-place operators need a
	 * mutable pool.
	 */
	private static List<GenericEvent> pool(GenericEvent... events) {
		return new ArrayList<GenericEvent>(List.of(events));
	}

	@Test
	void distinctKeepsTheFirstOfEventsOfOneClassAndCode() {
		GenericEvent first = event("a");
		OrderEvent order = new OrderEvent();
		order.setEventCode("a");
		// OrderEvent shares code a with first but not its class, so it is no duplicate; the third
		// event is a duplicate and is dropped, giving [first, order, b].
		List<GenericEvent> result = new ArrayList<GenericEvent>(BeforePublish.identity().andThanDistinct().apply(pool(first, order, event("a"), event("b"))));
		assertEquals(List.of(first, order, event("b")), result);
		// assertEquals would pass with any equal event; this checks that the first occurrence is
		// the one kept.
		assertSame(first, result.get(0));
	}

	@Test
	void filterSortMapEachAndClear() {
		GenericEvent b1 = event("b1"), a = event("a"), b2 = event("b2");
		List<GenericEvent> input = pool(b1, a, b2);
		assertEquals(List.of(b1, b2), BeforePublish.identity().andThanFilter(e -> e.getEventCode().startsWith("b")).apply(input));
		assertEquals(List.of(a, b1, b2), BeforePublish.identity().andThanSort(Comparator.comparing(e -> e.getEventCode().charAt(0))).apply(input));
		assertEquals(List.of(event("b1!"), event("a!"), event("b2!")), BeforePublish.identity().andThanMap(e -> event(e.getEventCode() + "!")).apply(input));
		// Filter, sort and map left the input unchanged.
		assertEquals(List.of(b1, a, b2), input);

		List<GenericEvent> seen = new ArrayList<GenericEvent>();
		// Each and clear return the very collection they were given; clear empties it in place.
		assertSame(input, BeforePublish.identity().andThanEach(seen::add).apply(input));
		assertEquals(input, seen);
		assertSame(input, BeforePublish.identity().andThanClear().apply(input));
		assertTrue(input.isEmpty());
	}

	@Test
	void andThanAppliesAfterAndComposeBefore() {
		Function<GenericEvent, GenericEvent> toZ = e -> event("z");
		BeforePublish mapToZ = BeforePublish.identity().andThanMap(toZ);
		// After the map every code is z, so a filter applied afterwards keeps nothing; composed
		// before the map, it keeps a, which then becomes z.
		Collection<GenericEvent> filteredAfter = mapToZ.andThanFilter(e -> e.getEventCode().equals("a")).apply(pool(event("a"), event("b")));
		Collection<GenericEvent> filteredBefore = mapToZ.composeFilter(e -> e.getEventCode().equals("a")).apply(pool(event("a"), event("b")));
		assertEquals(List.of(), filteredAfter);
		assertEquals(List.of(event("z")), filteredBefore);
	}

	@Test
	void nullArgumentsAreRefusedWhenTheOperatorIsBuilt() {
		BeforePublish identity = BeforePublish.identity();
		// Nulls are refused when the operator is built, before any pool is applied.
		assertThrows(NullPointerException.class, () -> identity.andThanFilter(null));
		assertThrows(NullPointerException.class, () -> identity.andThanSort(null));
		assertThrows(NullPointerException.class, () -> identity.andThanEach(null));
	}

}
