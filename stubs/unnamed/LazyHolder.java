// Stand-in for Hilt's ApplicationComponentManager: creates the component once, on first use.
package unnamed;

public final class LazyHolder {
    private final ComponentFactory factory;
    private volatile Object component;

    public LazyHolder(ComponentFactory factory) {
        this.factory = factory;
    }

    public Object get() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = factory.get();
                }
            }
        }
        return component;
    }
}
