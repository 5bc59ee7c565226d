/*
 * Runtime class annotation for event handlers; EventConfiguration scans for it and reads eventCode
 * when building the eventHandlers map.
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
 * &#64;Handler(eventCode = "eventCode")
 * public class AactStpenj1ForHKBit1WW3EventHandler implements EventHandler {
 *     // ...
 * }
 * </pre>
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Handler {

	// Optional, so handlers that omit it all share the same default in the eventHandlers key
	// function.
	String eventCode() default "";

}
