// Stand-in for Hilt's DoubleCheck: builds its provider's value once, on first use, and keeps it.
package unnamed;

public final class LazyProvider implements ValueSupplier {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public ValueSupplier provider;

    public LazyProvider() {
    }

    public LazyProvider(ValueSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // Dagger's DoubleCheck throws if a recursive get() has already set instance;
                    // this stub just overwrites it.
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
