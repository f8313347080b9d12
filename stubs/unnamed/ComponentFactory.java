// Stand-in for Hilt's component supplier: builds the application component (the app's
// AppModule) over the application context.
package unnamed;

import android.content.Context;

public final class ComponentFactory {
    public final Object owner;
    public final byte kind;

    public ComponentFactory(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object get() {
        return new AppModule(new ContextHolder((Context) owner));
    }
}
