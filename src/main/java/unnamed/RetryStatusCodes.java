/*
 * Holds a set of seven status codes, built once when the class loads; it declares no methods.
 */
package unnamed;

import java.util.Set;

public final class RetryStatusCodes implements StatusCodePolicy {

    public static final Set retryableStatusCodes;

    static {
        retryableStatusCodes = ArraySets.toSet(new Integer[]{300, 301, 404, 405, 410, 414, 501});
    }
}
