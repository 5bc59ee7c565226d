/*
 * Spring configuration that registers annotated event, handler and interceptor classes and exposes
 * two bean maps built by initBeans from BaseConfiguration. It is abstract and lazy, so an
 * application subclass supplies the concrete configuration.
 */
package tw.com.branenor.event.config;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

import tw.com.branenor.commons.config.BaseConfiguration;
import tw.com.branenor.event.annotation.Event;
import tw.com.branenor.event.annotation.EventInterceptor;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.handler.EventHandler;

/**
 * With default filters off, only classes carrying Event, Handler or EventInterceptor in these
 * packages are registered; plain Component classes there are skipped.
 */
@Configuration
@Lazy
@ComponentScan(
		basePackages = {
					"tw.com.branenor.event", 
					"tw.com.branenor.event.handler", 
					"tw.com.branenor.event.interceptor"
				},
		useDefaultFilters = false,
		includeFilters = { 
					@ComponentScan.Filter(Event.class),
					@ComponentScan.Filter(Handler.class),
					@ComponentScan.Filter(EventInterceptor.class)
				})
public abstract class EventConfiguration extends BaseConfiguration {
	
	// These match the bean method names below; EventPublisher fetches the interceptor map by this
	// name.
	public final static String EVENT_INTERCEPTORS = "eventInterceptors";
	public final static String EVENT_HANDLERS = "eventHandlers";
	
	@Bean
	public Map<String, EventInterceptor> eventInterceptors() {
		// No filter is passed, and each interceptor's key is the eventCode read from its class
		// annotation.
		return this.<EventInterceptor> initBeans(EventInterceptor.class, null, interceptor->interceptor.getClass().getAnnotation(EventInterceptor.class).eventCode());
	}
	
	@Bean
	public Map<String, EventHandler> eventHandlers() {
		// Only Handler-annotated beans that implement EventHandler pass the filter; the key comes
		// from the annotation's eventCode.
		return this.<EventHandler> initBeans(Handler.class, handler->handler instanceof EventHandler, (handler)->handler.getClass().getAnnotation(Handler.class).eventCode());
	}
	
}
