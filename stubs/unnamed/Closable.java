// Stand-in for kotlin.jvm.functions.Function0 under the name the compiled code casts lambdas to;
// close() is invoke() under the name one caller uses.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Closable extends Function0<Object> {
    default Object close() {
        return invoke();
    }
}
