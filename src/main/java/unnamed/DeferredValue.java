/*
 * Puts off a call to a25.D on the stored dn0 provider until invoke runs. Both branches of the type
 * switch make that same call.
 */
package unnamed;

public final class DeferredValue implements Function0 {
    public final byte type;
    public final dn0 provider;

    public DeferredValue(dn0 provider, byte type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        dn0 provider = this.provider;
        switch (type) {
            case 0:
                return a25.D(provider);
            default:
                return a25.D(provider);
        }
    }
}
