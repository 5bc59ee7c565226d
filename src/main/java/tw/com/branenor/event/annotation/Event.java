package tw.com.branenor.event.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Scope;

/**
 * 僅需要把代號放在此註解
 * <pre>
 * &#64;Event("eventCode")
 * public class ReviseRegAndDelRegEvent extends GenericEvent {
 *     // ...
 * }
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Scope("prototype")
public @interface Event {
	
	/**
	 * @return The value is a key for this Event.
	 */
	String value() default "";

}
