package tw.com.branenor.event.handler;

import java.util.function.Consumer;

import tw.com.branenor.event.GenericEvent;

/**
 * 事件監聽者
 */
@FunctionalInterface
public interface EventHandler extends Consumer<GenericEvent> {

  /**
   * 介面定義：回應事件(onEvent)
   * 
   * @param event
   */
  void onEvent(GenericEvent event);

  /**
   * See {@link EventHandler#onEvent(GenericEvent)}
   * 
   * @param event
   */
  @Override
  default void accept(GenericEvent event) {
    // accept only delegates to onEvent, so any EventHandler can be passed wherever a Consumer of
    // GenericEvent is expected.
    this.onEvent(event);
  }
}
