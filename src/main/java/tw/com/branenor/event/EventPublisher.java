/*
 * Pools events and publishes them through the Spring ApplicationContext. getEvent looks up an
 * event bean and falls back to the genericEvent bean with a derived code. addToPool lets a
 * registered interceptor's prePooling veto each event. publish first replaces the pool with the
 * beforePublish result, then attaches each event's interceptor and sends it, sequentially or in
 * parallel, so both chain settings must be made before publish.
 */
package tw.com.branenor.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;

import tw.com.branenor.commons.concurrent.SimpleFuture;
import tw.com.branenor.event.config.EventConfiguration;
import tw.com.branenor.event.function.BeforePublish;
import tw.com.branenor.event.interceptor.AbstractEventInterceptor;
import tw.com.branenor.util.StringUtils;

/**
 * 當參數名稱叫事件代號時
 *     - 使用 ApplicationContext.getBean() 來取得註冊在 Spring 裡的事件物件
 *     - 當無法找到註冊的物件時, 就產生一個 {@link GenericEvent}, 並且將他事件代號設定為參數
 * 
 * 當參數是類別且無法找到註冊的物件時, 產生一個 {@link GenericEvent}, 並且將事件代號設定為 {@code StringUtils#lowerCase(requiredType.getSimpleName(), 0, 0)}
 */
public class EventPublisher implements Publisher {
	
	private static final Logger log = LoggerFactory.getLogger(EventPublisher.class);

	// 組裝過程中用
	private final ApplicationContext context;
	
	// 存放此流程要送出去的事件
	private Collection<GenericEvent> pool = new ArrayList<GenericEvent>();
	
	// 讓他永遠不要在流程中修改這個攔截器欸
	private final Map<String, AbstractEventInterceptor> eventInterceptors;
	
	// for chain
	private BeforePublish beforePublish;
	// for chain
	private boolean parallelPublish;

	public EventPublisher(ApplicationContext context) {
		this.context = context;
		// The interceptor map is read once here and shared by addToPool and publish, keyed by
		// event code.
		this.eventInterceptors = (Map<String, AbstractEventInterceptor>) context.getBean(EventConfiguration.EVENT_INTERCEPTORS);
	}
	
	public Object getEvent(String eventCode) {
		try {
			return context.getBean(eventCode);
		} catch(NoSuchBeanDefinitionException e) {
			GenericEvent event = (GenericEvent) context.getBean("genericEvent");
			event.setEventCode(eventCode);
			return event;
		}
	}
	
	public <T> T getEvent(String eventCode, Class<T> requiredType) {
		try {
			// A bean that exists under this name but has the wrong type throws
			// BeanNotOfRequiredTypeException, which is not caught, so only a missing name falls
			// back.
			return context.getBean(eventCode, requiredType);
		} catch(NoSuchBeanDefinitionException e) {
			GenericEvent event = (GenericEvent) context.getBean("genericEvent");
			event.setEventCode(eventCode);
			// The cast is unchecked; if T is not a supertype of GenericEvent, the
			// ClassCastException surfaces at the caller's assignment.
			return (T) event;
		}
	}
	
	public <T> T getEvent(Class<T> requiredType) {
		try {
			// NoUniqueBeanDefinitionException extends NoSuchBeanDefinitionException, so several
			// beans of this type also lead to the fallback.
			return context.getBean(requiredType);
		} catch(NoSuchBeanDefinitionException e) {
			GenericEvent event = (GenericEvent) context.getBean("genericEvent");
			event.setEventCode(StringUtils.lowerCase(requiredType.getSimpleName(), 0, 0));
			return (T) event;
		}
	}
	
	public void addToPool(GenericEvent event) {
		Objects.requireNonNull(event, "Can not add 'null' to pool");
		AbstractEventInterceptor interceptor = eventInterceptors.get(event.getEventCode());
		try {
			// With no interceptor registered for the code, the event is pooled directly; otherwise
			// a false from prePooling drops it.
			if(interceptor == null || interceptor.prePooling(this, event)) {
				pool.add(event);
			}
		} catch (Exception e) {
			// An exception from prePooling is logged and swallowed, and the event stays out of the
			// pool.
			log.error("Event [{}] break pooling because error happened during processing prePooling method of '{}'.", event.getClass().getSimpleName(), interceptor.getClass(), e);
		}
	}
	
	@Override
	public SimpleFuture<Void> publishInFuture(Executor executor) {
		return SimpleFuture.run(this::publish, executor);
	}

	@Override
	public void publish() {
		// 這行要放在 pool 的 stream 以前, 先對 pool 做過濾
		if(beforePublish != null) 
			this.pool = Objects.requireNonNull(beforePublish.apply(pool), "Can not return 'null' of " + beforePublish.getClass());
		// The pool is not cleared afterwards, so a second publish sends the same events again and
		// reapplies beforePublish to the already transformed pool.
		streamOf(pool).forEach(this::publish);
	}
	
	protected Stream<GenericEvent> streamOf(Collection<GenericEvent> events) {
		// A parallel stream's forEach ignores encounter order, so a sort done in beforePublish
		// only holds when publishing sequentially.
		return parallelPublish ? events.parallelStream() : events.stream(); 
	}
	
	protected void publish(GenericEvent event) {
		event.setInterceptor(eventInterceptors.get(event.getEventCode()));
		context.publishEvent(event);
	}
	
	@Override
	public Publisher beforePublish(BeforePublish beforePublish) {
		this.beforePublish = beforePublish;
		return this;
	}
	
	@Override
	public Publisher parallelPublish(boolean parallelPublish) {
		this.parallelPublish = parallelPublish;
		return this;
	}
	
	@Override
	public SimpleFuture<Void> publishInFuture() {
		return SimpleFuture.run(this::publish);
	}

	@Override
	public boolean isEmpty() {
		return pool.isEmpty();
	}

}
