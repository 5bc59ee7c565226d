/*
 * Integration tests of EventPublisher against a Spring context built from EventTestConfiguration
 * before each test and closed after it. Each expectation is read from the order of entries the
 * test beans write to CALLS. The refuse and fail switches pick a hook to veto or to break. Most
 * tests pool events into fresh publishers from publisherOf, keeping the shared publisher for
 * lookups and pool checks.
 */
package tw.com.branenor.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tw.com.branenor.test.EventTestConfiguration.CALLS;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.Publisher;
import tw.com.branenor.event.config.EventConfiguration;
import tw.com.branenor.event.function.BeforePublish;

class EventPublisherTest {

	/** Not registered: getEvent falls back to a GenericEvent. */
	static class PaymentEvent extends GenericEvent {
	}

	private AnnotationConfigApplicationContext context;
	private EventPublisher publisher;

	@BeforeEach
	void start() {
		// CALLS and the switches are static and outlive each context, so they are reset first;
		// otherwise earlier tests would leak into the counts.
		CALLS.clear();
		EventTestConfiguration.refuse = "";
		EventTestConfiguration.fail = "";
		context = new AnnotationConfigApplicationContext(EventTestConfiguration.class);
		publisher = new EventPublisher(context);
	}

	@AfterEach
	void stop() {
		context.close();
	}

	private OrderEvent order() {
		return publisher.getEvent(OrderEvent.class);
	}

	/**
	 * Pools through addToPool, so each event passes prePooling and logs it before the test acts.
	 */
	private EventPublisher publisherOf(GenericEvent... events) {
		EventPublisher pooled = new EventPublisher(context);
		for(GenericEvent event : events) {
			pooled.addToPool(event);
		}
		return pooled;
	}

	@Test
	void configurationMapsHandlersAndInterceptorsByEventCode() {
		// Both maps are keyed by the annotation's eventCode, not by bean name.
		assertEquals(Map.of("order", context.getBean(OrderHandler.class)), context.getBean(EventConfiguration.EVENT_HANDLERS));
		assertEquals(Map.of("order", context.getBean(OrderInterceptor.class)), context.getBean(EventConfiguration.EVENT_INTERCEPTORS));
	}

	@Test
	void getEventGivesTheRegisteredBeanOrAGenericEventWithTheCode() {
		OrderEvent byName = (OrderEvent) publisher.getEvent("orderEvent");
		assertEquals("order", byName.getEventCode());
		assertNotSame(byName, publisher.getEvent("orderEvent"));
		GenericEvent noBean = (GenericEvent) publisher.getEvent("shipped");
		assertEquals(GenericEvent.class, noBean.getClass());
		assertEquals("shipped", noBean.getEventCode());

		assertInstanceOf(OrderEvent.class, publisher.getEvent(OrderEvent.class));
		// With no bean of that class, the fallback code is the simple class name with its first
		// letter lower-cased.
		Object noBeanOfClass = publisher.getEvent(PaymentEvent.class);
		assertEquals(GenericEvent.class, noBeanOfClass.getClass());
		assertEquals("paymentEvent", ((GenericEvent) noBeanOfClass).getEventCode());
	}

	@Test
	void publishHandsEachPooledEventToTheHandlerOfItsCode() {
		assertTrue(publisher.isEmpty());
		publisher.addToPool(order());
		publisher.addToPool((GenericEvent) publisher.getEvent("shipped"));
		assertFalse(publisher.isEmpty());
		publisher.publish();
		// The shipped event meets no handler or interceptor and logs nothing; afterCompletion gets
		// null because onEvent returned normally.
		assertEquals(List.of("prePooling order", "preHandle order", "onEvent order", "afterCompletion null"), CALLS);
	}

	@Test
	void interceptorVetoesPoolingAndHandling() {
		EventTestConfiguration.refuse = "prePooling";
		publisher.addToPool(order());
		assertTrue(publisher.isEmpty());

		EventTestConfiguration.refuse = "preHandle";
		publisher.addToPool(order());
		publisher.publish();
		// The first, vetoed event never enters the pool. The second is pooled, but after the
		// preHandle veto neither onEvent nor afterCompletion is logged.
		assertEquals(List.of("prePooling order", "prePooling order", "preHandle order"), CALLS);
	}

	@Test
	void beforePublishShapesThePool() {
		// Both lookups give OrderEvents of the same class and code, which are equal, so distinct
		// keeps one.
		publisherOf(order(), order()).beforePublish(BeforePublish.identity().andThanDistinct()).publish();
		assertEquals(1, Collections.frequency(CALLS, "onEvent order"));
	}

	@Test
	void parallelAndBackgroundPublishingReachTheHandler() throws Exception {
		publisherOf(order(), order(), order(), order()).parallelPublish(true).publish();
		assertEquals(4, Collections.frequency(CALLS, "onEvent order"));

		// Counts accumulate in CALLS: the four parallel calls plus this background one make 5.
		publisherOf(order()).publishInFuture().get(5, TimeUnit.SECONDS);
		assertEquals(5, Collections.frequency(CALLS, "onEvent order"));

		AtomicInteger runs = new AtomicInteger();
		// Counts hand-offs to the executor; one background publish is expected to submit exactly
		// one task.
		Executor executor = task -> {
			runs.incrementAndGet();
			new Thread(task).start();
		};
		publisherOf(order()).publishInFuture(executor).get(5, TimeUnit.SECONDS);
		assertEquals(1, runs.get());
		assertEquals(6, Collections.frequency(CALLS, "onEvent order"));
	}

	@Test
	void poolingAndShapingFailures() {
		assertThrows(NullPointerException.class, () -> publisher.addToPool(null));

		EventTestConfiguration.fail = "prePooling";
		publisher.addToPool(order());
		// The prePooling exception is not thrown to the caller, and the event is left out of the
		// pool; once fail is cleared, pooling works again.
		assertTrue(publisher.isEmpty());
		EventTestConfiguration.fail = "";
		publisher.addToPool(order());
		publisher.publish();
		assertTrue(CALLS.contains("onEvent order"));

		Publisher nullShaped = publisherOf(order()).beforePublish(pool -> null);
		assertThrows(NullPointerException.class, nullShaped::publish);
	}

	@Test
	void handlingFailures() {
		EventTestConfiguration.fail = "preHandle";
		publisherOf(order()).publish();
		// publish does not throw a preHandle failure, and neither onEvent nor afterCompletion
		// runs.
		assertEquals(List.of("prePooling order", "preHandle order"), CALLS);

		CALLS.clear();
		EventTestConfiguration.fail = "onEvent";
		// The onEvent failure reaches the caller after afterCompletion has received that same
		// exception.
		IllegalStateException thrown = assertThrows(IllegalStateException.class, publisherOf(order())::publish);
		assertEquals(List.of("prePooling order", "preHandle order", "onEvent order", "afterCompletion " + thrown), CALLS);

		// In the background the failure completes the future exceptionally, so get wraps it in
		// ExecutionException.
		ExecutionException failed = assertThrows(ExecutionException.class, () -> publisherOf(order()).publishInFuture().get(5, TimeUnit.SECONDS));
		assertInstanceOf(IllegalStateException.class, failed.getCause());
	}

}
