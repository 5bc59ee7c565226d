/*
 * Drops duplicate events by equals, keeping the first occurrence in order, and returns a new list.
 */
package tw.com.branenor.event.function;

import java.util.Collection;
import java.util.stream.Collectors;

import tw.com.branenor.event.GenericEvent;

public class DistinctBeforePublish implements BeforePublish {
	
	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		return input.stream().distinct().collect(Collectors.toList());
	}
}
