/*
 * Default interceptor meant for subclassing when only some callbacks are needed. Both checks
 * return true, so prePooling and preHandle never block, and afterCompletion does nothing.
 */
package tw.com.branenor.event.interceptor;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.handler.AbstractEventHandler;

/**
 * 事件攔截器實作
 * <p>如果有需要針對每個事件做相關推播的攔截，只需要繼承此類 <br>
 * 如:寄Email、想在每次事件publish&handle前後動作等
 */
public class EventInterceptorAdapter extends AbstractEventInterceptor {

  @Override
  public boolean prePooling(EventPublisher eventPublisher, GenericEvent event) {
    return true;

  }

  @Override
  public boolean preHandle(
      AbstractEventHandler<? extends GenericEvent> handler,
      GenericEvent event)
      throws Exception {
    // Returning false here would make AbstractEventHandler skip onEvent.
    return true;
  }

  @Override
  public void afterCompletion(
      AbstractEventHandler<? extends GenericEvent> handler,
      GenericEvent event,
      Throwable ex) throws Exception {

  }
}
