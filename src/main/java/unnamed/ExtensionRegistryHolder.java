/*
 * Resolves one shared registry lazily, using double-checked locking on the volatile
 * generatedInstance. The fast path returns an instance that is already published. Otherwise, under
 * the class lock, it tries a static getEmptyRegistry method on RegistryClassLookup.registryClass
 * through reflection, falls back to EMPTY_REGISTRY, and publishes the result so later calls skip
 * the lock.
 */
package unnamed;

public final class ExtensionRegistryHolder {
    public static final ExtensionRegistryHolder EMPTY_REGISTRY = new ExtensionRegistryHolder();
    public static volatile ExtensionRegistryHolder generatedInstance = null;
    public static ExtensionRegistryHolder getInstance() {
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        ExtensionRegistryHolder extensionRegistryHolder = generatedInstance;
        if (extensionRegistryHolder != null) {
            return extensionRegistryHolder;
        }
        synchronized (ExtensionRegistryHolder.class) {
            // The field is read again under the lock because another thread may have published an
            // instance between the first check and taking the lock.
            ExtensionRegistryHolder extensionRegistryHolder2 = generatedInstance;
            if (extensionRegistryHolder2 != null) {
                return extensionRegistryHolder2;
            }
            Class<?> registryClass = RegistryClassLookup.registryClass;
            if (registryClass != null) {
                try {
                    // invoke with a null receiver calls getEmptyRegistry as a static method; any
                    // Exception, including a missing method or a failed cast, leaves the holder
                    // null.
                    extensionRegistryHolder = (ExtensionRegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                    // falls back to the empty registry below
                }
            }
            if (extensionRegistryHolder == null) {
                extensionRegistryHolder = EMPTY_REGISTRY;
            }
            generatedInstance = extensionRegistryHolder;
            return extensionRegistryHolder;
        }
    }
}
