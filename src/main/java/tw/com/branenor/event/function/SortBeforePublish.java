/*
 * Orders the pool with the comparator into a new list; equal events keep their relative order.
 */
package tw.com.branenor.event.function;

import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;

import tw.com.branenor.event.GenericEvent;

public class SortBeforePublish implements BeforePublish {
	private final Comparator<? super GenericEvent> comparator;
	
	public SortBeforePublish(Comparator<? super GenericEvent> comparator) {
		// A null comparator fails here rather than during publish.
		this.comparator = Objects.requireNonNull(comparator, "comparator must not be null to sort pool");
	}

	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		// This order carries through only when parallelPublish is off, since forEach on a parallel
		// stream ignores encounter order.
		return input.stream().sorted(comparator).collect(Collectors.toList());
	}
	
	
}
