/*
 * Test event; its annotation gives every instance the starting code order.
 */
package tw.com.branenor.test;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Event;

@Event("order")
public class OrderEvent extends GenericEvent {
}
