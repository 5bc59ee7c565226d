/*
 * Interceptor for code order whose prePooling and preHandle answers come from
 * EventTestConfiguration.call, so refuse and fail can veto or break each hook.
 */
package tw.com.branenor.test;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.EventInterceptor;
import tw.com.branenor.event.handler.AbstractEventHandler;
import tw.com.branenor.event.interceptor.EventInterceptorAdapter;

@EventInterceptor(eventCode = "order")
public class OrderInterceptor extends EventInterceptorAdapter {

  @Override
  public boolean prePooling(EventPublisher eventPublisher, GenericEvent event) {
    return EventTestConfiguration.call("prePooling", event);
  }

  @Override
  public boolean preHandle(AbstractEventHandler<? extends GenericEvent> handler, GenericEvent event) {
    return EventTestConfiguration.call("preHandle", event);
  }

  @Override
  public void afterCompletion(AbstractEventHandler<? extends GenericEvent> handler, GenericEvent event, Throwable ex) {
    // Logs straight to CALLS rather than through call, so this hook is never refused or made to
    // fail; ex shows as null or as the thrown exception.
    EventTestConfiguration.CALLS.add("afterCompletion " + ex);
  }
}
