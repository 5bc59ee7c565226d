/*
 * Dispatches every GenericEvent by its event code to the EventHandler registered for that code.
 * Events whose code has no entry are ignored.
 */
package tw.com.branenor.event.handler;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import tw.com.branenor.event.GenericEvent;
import tw.com.branenor.event.annotation.Handler;
import tw.com.branenor.event.config.EventConfiguration;

/**
 * 由此類別統一處理所有自定義事件（GenericEvent）
 */
@Handler
public final class GenericEventHandler extends AbstractEventHandler<GenericEvent> {

  @Autowired
  private ApplicationContext context;

  @SuppressWarnings("unchecked")
  @Override
  public final void onEvent(GenericEvent event) {
    // The code-to-handler map is fetched from the context on every event, not cached.
    Map<String, EventHandler> handlers = (Map<String, EventHandler>) context.getBean(EventConfiguration.EVENT_HANDLERS);
    EventHandler handler = handlers.get(event.getEventCode());
    if(handler != null) {
      handler.accept(event);
    } 
  }
}
