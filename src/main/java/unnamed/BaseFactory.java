package unnamed;

public abstract class BaseFactory implements iw2 {
    /**
     * Returns a new bj on every call; nothing is cached.
     */
    public jw2 create() {
        jw2 factory = new bj();

        return factory;
    }

    // Only checks the factory type; the cast fails for other implementations.
    public void bind(jw2 factory) {
        pb checked = (pb)factory;
    }
}
