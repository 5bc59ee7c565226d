/*
 * Event whose instances start with the code orderPlaced from its annotation.
 */
package example;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Event;

@Event("orderPlaced")
public class OrderPlacedEvent extends GenericEvent {
}
