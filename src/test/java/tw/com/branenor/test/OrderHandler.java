/*
 * Handler for code order that logs each event as onEvent, and throws when fail names onEvent.
 */
package tw.com.branenor.test;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.handler.EventHandler;

@Handler(eventCode = "order")
public class OrderHandler implements EventHandler {

  @Override
  public void onEvent(GenericEvent event) {
    EventTestConfiguration.call("onEvent", event);
  }
}
