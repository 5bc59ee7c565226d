package tw.com.branenor.event;

import java.util.Objects;

import org.springframework.context.ApplicationEvent;

import tw.com.branenor.event.annotation.Event;
import tw.com.branenor.event.interceptor.AbstractEventInterceptor;

/**
 * The event that EventPublisher publishes; its code picks the handler and the interceptor.
 * The code starts as the value of the {@link Event} annotation on the event's own class.
 */
@Event
public class GenericEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * The code takes part in equals and hashCode. Changing it on an event held in a hash set or
	 * map breaks lookups.
	 */
	private String eventCode;

	// Set by EventPublisher right before publishing; read by AbstractEventHandler.
	private transient AbstractEventInterceptor interceptor;

	public GenericEvent() {
		// ApplicationEvent refuses a null source, so every event, subclasses included, has
		// GenericEvent.class as its source.
		super(GenericEvent.class);
		// getClass() reads the runtime subclass's annotation, so an OrderEvent starts with the
		// code "order".
		Event event = getClass().getAnnotation(Event.class);
		this.eventCode = event == null ? null : event.value();
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public AbstractEventInterceptor getInterceptor() {
		return interceptor;
	}

	public void setInterceptor(AbstractEventInterceptor interceptor) {
		this.interceptor = interceptor;
	}

	/**
	 * Events of the same class with the same code are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		// Only class and code count. Source, timestamp and interceptor are ignored, which lets
		// distinct drop repeats.
		return obj != null && obj.getClass() == getClass() && Objects.equals(((GenericEvent) obj).eventCode, eventCode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass(), eventCode);
	}

}
