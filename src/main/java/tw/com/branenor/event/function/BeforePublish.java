package tw.com.branenor.event.function;

import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import tw.com.branenor.event.GenericEvent;

/**
 * Turns the pool collection into the collection that is actually published; the result must not be
 * null.
 */
@FunctionalInterface
public interface BeforePublish extends UnaryOperator<Collection<GenericEvent>> {

	/**
	 * Returns a {@code BeforePublish} that always returns its input argument.
	 *
	 * @return a BeforePublish that always returns its input argument
	 */
	static BeforePublish identity() {
		// Returns the same collection instance, not a copy.
		return t -> t;
	}

	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a DISTINCT operator.
	 */
	default BeforePublish andThanDistinct() {
		// A fresh DistinctBeforePublish is built for each call through the method reference.
		return andThen(DistinctBeforePublish::new);
	}
	
	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a CLEAR operator.
	 */
	default BeforePublish andThanClear() {
		// Clearing mutates the collection passed in, so a pool that reaches it is emptied in place
		// and nothing is published.
		return andThen(ClearBeforePublish::new);
	}
	
	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a FILTER operator.
	 */
	default BeforePublish andThanFilter(Predicate<? super GenericEvent> filter) {
		// Filter and the other operators build new lists, so steps after them never touch the
		// original pool.
		return andThen(new FilterBeforePublish(filter));
	}
	
	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a SORT operator.
	 */
	default BeforePublish andThanSort(Comparator<? super GenericEvent> comparator) {
		// Ordering is kept only when publishing sequentially; parallelPublish discards it.
		return andThen(new SortBeforePublish(comparator));
	}
	
	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a EACH operator.
	 */
	default BeforePublish andThanEach(Consumer<? super GenericEvent> consumer) {
		// Runs consumer on each event for side effects and passes the same collection through.
		return andThen(new EachBeforePublish(consumer));
	}
	
	/**
	 * Take advantage of {@link #andThen}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that applies this function to 
	 * the input collection, and then applies a MAP operator.
	 */
	default BeforePublish andThanMap(Function<? super GenericEvent, GenericEvent> mapper) {
		// A mapper returning null places null in the list, which fails later when publish reads
		// its event code.
		return andThen(new MapBeforePublish(mapper));
	}
	
	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a DISTINCT operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeDistinct() {
		// The compose variants run their operator first, then this function; for example
		// composeClear().andThanMap(m) clears first and maps an empty list.
		return compose(DistinctBeforePublish::new);
	}
	
	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a CLEAR operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeClear() {
		return compose(ClearBeforePublish::new);
	}
	
	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a FILTER operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeFilter(Predicate<? super GenericEvent> filter) {
		return compose(new FilterBeforePublish(filter));
	}
	
	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a SORT operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeSort(Comparator<? super GenericEvent> comparator) {
		return compose(new SortBeforePublish(comparator));
	}

	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a EACH operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeEach(Consumer<? super GenericEvent> consumer) {
		return compose(new EachBeforePublish(consumer));
	}
	
	/**
	 * Take advantage of {@link #compose}, these returned {@code BeforePublish}  
	 * are for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that apply a MAP operator to 
	 * the input collection, and then apply the other operators.
	 */
	default BeforePublish composeMap(Function<? super GenericEvent, GenericEvent> mapper) {
		return compose(new MapBeforePublish(mapper));
	}
	
	/**
	 * Returns a composed function that first applies the {@code before}
	 * function to its input, and then applies this function to the result.
	 * If evaluation of either function throws an exception, it is relayed
	 * to the caller of the composed function.
	 *
	 * @param before the function to apply before this function is applied
	 * @return a composed function that first applies the {@code before}
	 * function and then applies this function
	 * @throws NullPointerException if before is null
	 *
	 * @see #andThen(BeforePublish)
	 */
	default BeforePublish compose(BeforePublish before) {
		// Checked here so a null fails at composition time, not at the first publish.
		Objects.requireNonNull(before);
		return (Collection<GenericEvent> input) -> apply(before.apply(input));
	}

	/**
	 * Take advantage of {@link #compose}, this returned {@code BeforePublish}
	 * is for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that first takes from the lazy
	 * {@code before} param, and then applies this function
	 * @throws NullPointerException if before param that is also null
	 *
	 * @see #andThen(Supplier)
	 */
	default BeforePublish compose(Supplier<BeforePublish> beforeSupplier) {
		// The supplier is invoked immediately, not lazily at apply time.
		return compose(Objects.requireNonNull(beforeSupplier, "beforeSupplier").get());
	}

	/**
	 * Returns a composed function that first applies this function to
	 * its input, and then applies the {@code after} function to the result.
	 * If evaluation of either function throws an exception, it is relayed
	 * to the caller of the composed function.
	 *
	 * @param after the function to apply after this function is applied
	 * @return a composed function that first applies this function and then
	 * applies the {@code after} function
	 * @throws NullPointerException if after is null
	 *
	 * @see #compose(BeforePublish)
	 */
	default BeforePublish andThen(BeforePublish after) {
		// Checked at composition time, same as compose.
		Objects.requireNonNull(after);
		return (Collection<GenericEvent> input) -> after.apply(apply(input));
	}

	/**
	 * Take advantage of {@link #andThen}, this returned {@code BeforePublish}
	 * is for the most common transformations.
	 * 
	 * @return a composed {@code BeforePublish} that first applies this function,
	 * and then takes from the lazy {@code after} param
	 * @throws NullPointerException if after param that is also null
	 *
	 * @see #compose(Supplier)
	 */
	default BeforePublish andThen(Supplier<BeforePublish> afterSupplier) {
		// Also invoked right away; a supplier returning null fails at the requireNonNull in
		// andThen.
		return andThen(Objects.requireNonNull(afterSupplier, "afterSupplier").get());
	}

}
