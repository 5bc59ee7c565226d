package tw.com.branenor.test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Event;
import tw.com.branenor.event.annotation.EventInterceptor;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.config.EventConfiguration;

/**
 * The tests' configuration; its beans log each call in CALLS, and the hook named by refuse
 * answers false, the one named by fail throws.
 */
@Configuration
@ComponentScan(basePackages = "tw.com.branenor.test", useDefaultFilters = false, includeFilters = {
		@ComponentScan.Filter(Event.class),
		@ComponentScan.Filter(Handler.class),
		@ComponentScan.Filter(EventInterceptor.class) })
public class EventTestConfiguration extends EventConfiguration {

	// Handlers may run on other threads in the parallel and background tests, so the list must
	// accept concurrent adds.
	static final List<String> CALLS = new CopyOnWriteArrayList<String>();
	static String refuse = "";
	static String fail = "";

	// The call is logged before any throw, so a failing hook still shows in CALLS. When a hook is
	// named by both fail and refuse, the throw wins.
	static boolean call(String hook, GenericEvent event) {
		CALLS.add(hook + " " + event.getEventCode());
		if(hook.equals(fail)) {
			throw new IllegalStateException(hook + " failed");
		}
		return !hook.equals(refuse);
	}

}
