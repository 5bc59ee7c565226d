/*
 * Keeps only the events matching the predicate, as a new list in the original order.
 */
package tw.com.branenor.event.function;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import tw.com.branenor.event.GenericEvent;

public class FilterBeforePublish implements BeforePublish {
	private final Predicate<? super GenericEvent> predicate;
	
	public FilterBeforePublish(Predicate<? super GenericEvent> predicate) {
		// A null predicate fails here with NullPointerException instead of later during publish.
		this.predicate = Objects.requireNonNull(predicate, "predicate must not be null to filter pool");
	}
	
	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		// The input is left untouched; the publisher's pool field is replaced by this result.
		return input.stream().filter(predicate).collect(Collectors.toList());
	}
	
}
