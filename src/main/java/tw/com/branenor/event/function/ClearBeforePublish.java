/*
 * Empties the input in place and returns it, so nothing gets published.
 */
package tw.com.branenor.event.function;

import java.util.Collection;

import tw.com.branenor.event.GenericEvent;

public class ClearBeforePublish implements BeforePublish {
	
	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		input.clear();
		return input;
	}

}
