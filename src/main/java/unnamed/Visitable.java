/*
 * Gives single-element defaults: accept applies the function once to the initial value and this
 * element, test applies the predicate to this element, and isSupported returns true for any
 * context.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface Visitable extends ElementChain {
    @Override
    default Object accept(PairFunction function, Object initial) {
        return function.invoke(initial, this);
    }

    @Override
    default boolean test(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    default boolean isSupported(SupportContext context) {
        Map entries = ElementRegistry.entries;
        return Boolean.TRUE;
    }
}
