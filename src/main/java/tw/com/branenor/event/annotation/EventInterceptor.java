/*
 * Runtime class annotation that marks an interceptor; EventConfiguration reads its eventCode when
 * building the eventInterceptors map.
 */
package tw.com.branenor.event.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 僅需要把代號放在此註解
 * <pre>
 * &#64;EventInterceptor(eventCode = "eventCode")
 * public class EventAdstemtp1Interceptor extends AbstractEventInterceptor {
 *     // ...
 * }
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EventInterceptor {
	
	/**
	 * Has no default, and EventPublisher matches it against each event's code, so it must equal
	 * that code exactly.
	 */
	String eventCode();

}
