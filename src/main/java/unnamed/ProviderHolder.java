/*
 * Holds a single vw1 delegate, set once at construction.
 */
package unnamed;

public final class ProviderHolder {
    public final vw1 delegate;
    public ProviderHolder(vw1 delegate) {
        this.delegate = delegate;
    }
}
