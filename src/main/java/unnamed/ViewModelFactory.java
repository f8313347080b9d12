/*
 * Creates view models from one of three sources, chosen by the type byte. Type 0 builds an
 * ActivityRetainedModel from the application's singleton component and the extras. Type 1 builds a
 * per-model component and takes the model either from a map of six providers or from an assisted
 * factory together with a creation callback in the extras, then ties a close signal to the model's
 * registry. Any other type searches an Initializer array for the requested class.
 */
package unnamed;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ViewModelFactory implements ModelFactory {
    public final byte type;
    public final Object source;

    public ViewModelFactory(Object source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final ViewModelBase create(Class modelClass, ExtrasBundle extras) {
        ViewModelBase result = null;
        byte kind = this.type;
        Object src = this.source;
        switch (kind) {
            case 0: {
                // Case 0 expects source to be a ContextOwner; the component is looked up from its
                // application context.
                ExtrasHandle handle = new ExtrasHandle(extras);
                AppComponent component = ((AppComponent) (ComponentEntryPoint) EntryPointLookup.get(
                        Contexts.getApplication(((ContextOwner) src).getApplicationContext()),
                        ComponentEntryPoint.class)).singletonComponent;
                return new ActivityRetainedModel(new RetainedComponent(component), handle);
            }
            case 1: {
                CloseSignal closeCallback = new CloseSignal();
                DelegateHolder holder = (DelegateHolder) src;
                Guards.checkExtras(extras);
                AppComponent component = (AppComponent) holder.delegate;
                ViewModelComponent viewModelComponent = new ViewModelComponent();
                // Each ProviderSwitch is bound to the same component and distinguished only by its
                // index, 0 to 6.
                viewModelComponent.firstProvider = new ProviderSwitch(component, 0, (byte) 1);
                viewModelComponent.secondProvider = new ProviderSwitch(component, 1, (byte) 1);
                viewModelComponent.thirdProvider = new ProviderSwitch(component, 2, (byte) 1);
                viewModelComponent.fourthProvider = new ProviderSwitch(component, 3, (byte) 1);
                viewModelComponent.fifthProvider = new ProviderSwitch(component, 4, (byte) 1);
                viewModelComponent.sixthProvider = new ProviderSwitch(component, 5, (byte) 1);
                ProviderSwitch assistedSwitch = new ProviderSwitch(component, 6, (byte) 1);
                LazyProvider lazyProvider = new LazyProvider();
                // The lazy provider starts as UNINITIALIZED and has the index-6 switch as its
                // provider.
                lazyProvider.instance = LazyProvider.UNINITIALIZED;
                lazyProvider.provider = assistedSwitch;
                viewModelComponent.assistedFactoryProvider = lazyProvider;

                ViewModelComponent entryPoint = (ViewModelComponent) (ViewModelEntryPoint) EntryPointLookup.get(viewModelComponent, ViewModelEntryPoint.class);
                MapBuilder builder = new MapBuilder(6);
                builder.put(entryPoint.firstProvider, "gq");
                builder.put(entryPoint.secondProvider, "r41");
                builder.put(entryPoint.thirdProvider, "qo2");
                builder.put(entryPoint.fourthProvider, "yt2");
                builder.put(entryPoint.fifthProvider, "rw3");
                builder.put(entryPoint.sixthProvider, "r55");
                Map builtMap = builder.map;
                // The lookup uses Class.getName of the model class; a name missing from the six
                // entries yields null.
                InstanceProvider valueSupplier = (InstanceProvider) (builtMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(builtMap))
                        .get(modelClass.getName());

                ExtrasKey callbackKey = ExtrasKeys.CREATION_CALLBACK;
                Function1 creationCallback = (Function1) extras.values.get(callbackKey);

                ViewModelComponent assistedEntryPoint = (ViewModelComponent) (ViewModelEntryPoint) EntryPointLookup.get(viewModelComponent, ViewModelEntryPoint.class);
                // The assisted map has a single entry, so only that one name can have an assisted
                // factory; get() on the provider runs before the lookup for every class.
                Object assistedFactory = Collections.singletonMap("u5", assistedEntryPoint.assistedFactoryProvider.get()).get(modelClass.getName());
                // Without an assisted factory, a creation callback is an error, and so is a
                // missing map entry; only a class found in the map is created, through its
                // provider.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        // Errors.illegalState reports the problem; if that call returns, result is
                        // still null and null is returned.
                        Errors.illegalState(modelClass.getName(), " does not have an assisted factory specified in @HiltViewModel.",
                                "Found creation callback but class ");
                        return result;
                    }
                    if (valueSupplier == null) {
                        Errors.illegalState(modelClass.getName(),
                                " to be available in the multi-binding of @HiltViewModelMap but none was found.",
                                "Expected the @HiltViewModel-annotated class ");
                        return result;
                    }
                    result = (ViewModelBase) valueSupplier.get();
                } else {
                    // A class found in both maps is an AssertionError; an assisted class also
                    // needs the creation callback, which receives the assisted factory and returns
                    // the model.
                    if (valueSupplier != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (creationCallback == null) {
                        Errors.illegalState(modelClass.getName(),
                                " using @AssistedInject but no creation callback was provided in CreationExtras.",
                                "Found @HiltViewModel-annotated class ");
                        return result;
                    }
                    result = (ViewModelBase) creationCallback.invoke(assistedFactory);
                }

                // The close signal follows the model's lifetime: it is added to the model's
                // registry, or closed at once if that registry is already closed.
                Closeable closeable = closeCallback::close;
                CloseableRegistry registry = result.registry;
                if (registry.closed) {
                    CloseableRegistry.closeNow(closeable);
                } else {
                    // The add runs under registry.lock, so it is serialized with any other code
                    // holding that lock.
                    synchronized (registry.lock) {
                        registry.closeables.add(closeable);
                    }
                }
                return result;
            }
            default: {
                ClassReference classReference = ClassReferences.get(modelClass);
                Initializer[] matchingInitializers = (Initializer[]) src;
                // A copy of the initializer array is searched, and the first entry whose
                // modelClass equals the requested class wins, so later duplicates are never used.
                Initializer[] initializersCollection =
                        Arrays.copyOf(matchingInitializers, matchingInitializers.length);
                Initializer match = null;
                for (int index = 0; index < initializersCollection.length; index++) {
                    if (initializersCollection[index].modelClass.equals(classReference)) {
                        match = initializersCollection[index];
                        break;
                    }
                }
                Function1 initializerFactory;
                ViewModelBase created;
                // A match with a null factory, no match at all, or a factory that returns null
                // each reach Errors.illegalArgument with the class name; an empty array always
                // reaches it.
                if (match != null && (initializerFactory = match.factory) != null) {
                    created = (ViewModelBase) initializerFactory.invoke(extras);
                } else {
                    created = null;
                }
                if (created != null) {
                    result = created;
                } else {
                    Errors.illegalArgument(Texts.concat("No initializer set for given class ", classReference.getQualifiedName()));
                }
                // Returns null if the illegalArgument call returns.
                return result;
            }
        }
    }
}
