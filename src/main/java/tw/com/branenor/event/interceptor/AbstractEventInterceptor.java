package tw.com.branenor.event.interceptor;

import tw.com.branenor.event.EventPublisher;
import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.handler.AbstractEventHandler;

/**
 * 事件攔截器
 */
public abstract class AbstractEventInterceptor {

  /**
   * 前置作用
   * 
   * @param eventPublisher
   * @param event
   * @return
   */
  public abstract boolean prePooling(EventPublisher eventPublisher, GenericEvent event);

  /**
   * 預處理回應，前置處理
   * 
   * @param handler
   * @param event
   * @return
   * @throws Exception
   */
  public abstract boolean preHandle(
      AbstractEventHandler<? extends GenericEvent> handler,
      GenericEvent event)
      throws Exception;

  /**
   * 預處理回應，後置處理
   * 
   * @param handler
   * @param event
   * @param ex
   * @throws Exception
   */
  public abstract void afterCompletion(
      AbstractEventHandler<? extends GenericEvent> handler,
      GenericEvent event,
      Throwable ex)
      throws Exception;
}
