/*
 * Handler bound to the orderPlaced code; it prints the class and code of each event it receives.
 */
package example;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.handler.EventHandler;

@Handler(eventCode = "orderPlaced")
public class OrderPlacedHandler implements EventHandler {

  @Override
  public void onEvent(GenericEvent event) {
    System.out.println("handler received " + event.getClass().getSimpleName() + " " + event.getEventCode());
  }
}
