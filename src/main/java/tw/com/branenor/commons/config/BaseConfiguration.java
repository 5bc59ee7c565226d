package tw.com.branenor.commons.config;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * Base of configurations that collect annotated beans into maps.
 */
public abstract class BaseConfiguration {

	@Autowired
	private ApplicationContext context;

	/**
	 * Collects the beans whose class carries annotationType, kept where filter accepts them
	 * (a null filter keeps all), keyed by keyFunction.
	 */
	@SuppressWarnings("unchecked")
	protected <T> Map<String, T> initBeans(Class<? extends Annotation> annotationType, Predicate<Object> filter, Function<Object, String> keyFunction) {
		Map<String, T> beans = new HashMap<String, T>();
		// Every bean annotated with annotationType is visited, whatever its type.
		for(Object bean : context.getBeansWithAnnotation(annotationType).values()) {
			if(filter == null || filter.test(bean)) {
				// Beans with the same key overwrite each other, so only one is kept. The cast is
				// unchecked, so a bean that is not a T fails only when read as T.
				beans.put(keyFunction.apply(bean), (T) bean);
			}
		}
		return beans;
	}

}
