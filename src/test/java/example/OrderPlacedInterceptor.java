/*
 * Interceptor bound to the orderPlaced code. It traces three hooks on the console: before an event
 * enters a publisher's pool, before a handler runs, and after handling.
 */
package example;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.EventInterceptor;
import tw.com.branenor.event.handler.AbstractEventHandler;
import tw.com.branenor.event.interceptor.EventInterceptorAdapter;

@EventInterceptor(eventCode = "orderPlaced")
public class OrderPlacedInterceptor extends EventInterceptorAdapter {

  @Override
  public boolean prePooling(EventPublisher eventPublisher, GenericEvent event) {
    System.out.println("prePooling " + event.getClass().getSimpleName());
    // True admits the event to the pool; false keeps it out.
    return true;
  }

  @Override
  public boolean preHandle(AbstractEventHandler<? extends GenericEvent> handler, GenericEvent event) {
    System.out.println("preHandle " + event.getClass().getSimpleName());
    // True lets the handler run; false skips it.
    return true;
  }

  @Override
  public void afterCompletion(AbstractEventHandler<? extends GenericEvent> handler, GenericEvent event, Throwable ex) {
    // ex prints null after a handler that returned normally.
    System.out.println("afterCompletion " + event.getClass().getSimpleName() + ", failure: " + ex);
  }
}
