/*
 * Runs a consumer on every pooled event for its side effects and passes the same collection on
 * unchanged.
 */
package tw.com.branenor.event.function;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Consumer;

import tw.com.branenor.event.GenericEvent;

public class EachBeforePublish implements BeforePublish {
	private final Consumer<? super GenericEvent> consumer;
	
	public EachBeforePublish(Consumer<? super GenericEvent> consumer) {
		// A null consumer fails here at construction rather than during publish.
		this.consumer = Objects.requireNonNull(consumer, "consumer must not be null to accept each event in pool");
	}
	
	@Override
	public Collection<GenericEvent> apply(Collection<GenericEvent> input) {
		input.stream().forEach(consumer);
		return input;
	}

}
