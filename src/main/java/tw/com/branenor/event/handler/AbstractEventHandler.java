/*
 * Runs each subclass's onEvent between the callbacks of the interceptor carried by the event. The
 * final onApplicationEvent calls preHandle first and returns early if it gives false or throws. It
 * then runs onEvent and, on success or failure, hands any caught exception to afterCompletion.
 * Without an interceptor, a failure is logged and rethrown.
 */
package tw.com.branenor.event.handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.interceptor.AbstractEventInterceptor;

/**
 * {@link ApplicationListener}之類別宣告
 */
public abstract class AbstractEventHandler<T extends GenericEvent> implements ApplicationListener<T> {
  private static final Logger log = LoggerFactory.getLogger(AbstractEventHandler.class);

  @Override
  public final void onApplicationEvent(T event) {
    // A null interceptor skips both callbacks.
    AbstractEventInterceptor interceptor = event.getInterceptor();

    boolean proceed = true;
    try {
      // False stops delivery and is logged at debug level; a thrown exception also stops it, but
      // is logged as an error.
      if (interceptor != null && !interceptor.preHandle(this, event)) {
        proceed = false;
        log.debug("Event '{}' break publishing because 'false' returned by interceptor: {}",
            event.getClass().getSimpleName(), interceptor.getClass());
      }
    } catch (Exception e) {
      proceed = false;
      log.error(
          "Event '{}' publish because publishing error happened during processing preHandle method of interceptor: {}.",
          event.getClass().getSimpleName(), interceptor.getClass(), e);
    }

    // return from preHandle method.
    if (!proceed)
      return;

    // Stays null on success, so afterCompletion can tell success from failure.
    Throwable t = null;
    try {
      onEvent(event);
    } catch (Exception e) {
      // occur event handling runtime failure.
      t = e;
      // Rethrown so the caller still sees the failure once the finally block has run.
      throw e;
    } finally {
      if (interceptor != null) {
        try {
          interceptor.afterCompletion(this, event, t);
        } catch (Exception e) {
          // Swallowed so a failing afterCompletion never masks the rethrown onEvent failure.
          log.error(e.getMessage(), e);
        }
      } else {
        if (t != null) {
          log.error(t.getMessage(), t);
        }
      }
    }
  }

  /**
   * 介面定義：回應事件(onEvent)
   * 
   * @param event
   */
  public abstract void onEvent(T event);

}
