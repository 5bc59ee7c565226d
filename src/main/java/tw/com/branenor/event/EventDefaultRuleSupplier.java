/*
 * A String Supplier under its own type name, adding no methods.
 */
package tw.com.branenor.event;

import java.util.function.Supplier;

public interface EventDefaultRuleSupplier extends Supplier<String> {
}
