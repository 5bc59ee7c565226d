/*
 * Boots a Spring context from this configuration, which extends EventConfiguration and scans the
 * example package for Event, Handler and EventInterceptor classes. It then pools three events (by
 * bean name, by class and by an unregistered name), shapes the pool before one publish, and runs a
 * second publisher in the background, waiting on join.
 */
package example;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Event;
import tw.com.branenor.event.annotation.EventInterceptor;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.config.EventConfiguration;
import tw.com.branenor.event.function.BeforePublish;

/**
 * The README's example: a caller's configuration that also scans this package, and its main.
 */
@Configuration
@ComponentScan(basePackages = "example", useDefaultFilters = false, includeFilters = {
		@ComponentScan.Filter(Event.class),
		@ComponentScan.Filter(Handler.class),
		@ComponentScan.Filter(EventInterceptor.class) })
public class OrderEvents extends EventConfiguration {

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(OrderEvents.class)) {
			EventPublisher publisher = new EventPublisher(context);
			publisher.addToPool((GenericEvent) publisher.getEvent("orderPlacedEvent")); // by bean name
			publisher.addToPool(publisher.getEvent(OrderPlacedEvent.class)); // by class: equal to the first
			publisher.addToPool((GenericEvent) publisher.getEvent("orderPlaced")); // no such bean: a GenericEvent
			// Distinct drops the second OrderPlacedEvent but keeps the GenericEvent, whose code is
			// also orderPlaced but whose class differs.
			publisher.beforePublish(BeforePublish.identity().andThanDistinct()
					.andThanEach(event -> System.out.println("publishing " + event.getClass().getSimpleName())))
					.publish();

			EventPublisher background = new EventPublisher(context);
			background.addToPool(background.getEvent(OrderPlacedEvent.class));
			// If a handler fails, join rethrows the failure wrapped in an unchecked
			// CompletionException.
			background.publishInFuture().join();
		}
	}

}
