/*
 * Replaces each pooled event with the mapper's result, in order, as a new list.
 */
package tw.com.branenor.event.function;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

import tw.com.branenor.event.GenericEvent;

public class MapBeforePublish implements BeforePublish {
	private final Function<? super GenericEvent, GenericEvent> mapper;
	
	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		// Every mapped value is published, and publish calls getEventCode on each, so the mapper
		// must not return null.
		return input.stream().map(mapper).collect(Collectors.toList());
	}

	@ConstructorProperties({ "mapper" })
	public MapBeforePublish(Function<? super GenericEvent, GenericEvent> mapper) {
		this.mapper = mapper;
	}
	
}
