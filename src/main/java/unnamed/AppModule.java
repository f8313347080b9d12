package unnamed;

/**
 * The application's object graph: built once by the application and handed to every screen,
 * widget and worker. Each provider builds its object once, through ModuleProvider.
 */
public final class AppModule implements AppModuleLifeCycle {
    public final ContextHolder contextHolder;
    public final ValueSupplier memoProvider;
    public final ValueSupplier accountProvider;
    public final ValueSupplier clientProvider;
    public final ValueSupplier poolProvider;
    public final ValueSupplier databaseProvider;
    public final ValueSupplier fileStoreProvider;
    public final ValueSupplier settingsProvider;
    public final ValueSupplier localProvider;
    public final ValueSupplier repositoryProvider;

    public AppModule(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
        this.memoProvider = new LazyProvider(new ModuleProvider(this, 0, (byte) 0));
        this.accountProvider = new LazyProvider(new ModuleProvider(this, 1, (byte) 0));
        this.clientProvider = new LazyProvider(new ModuleProvider(this, 2, (byte) 0));
        this.poolProvider = new LazyProvider(new ModuleProvider(this, 3, (byte) 0));
        this.databaseProvider = new LazyProvider(new ModuleProvider(this, 4, (byte) 0));
        this.fileStoreProvider = new LazyProvider(new ModuleProvider(this, 5, (byte) 0));
        this.settingsProvider = new LazyProvider(new ModuleProvider(this, 6, (byte) 0));
        this.localProvider = new LazyProvider(new ModuleProvider(this, 7, (byte) 0));
        // The widgets read the current account's memos through the accounts.
        this.repositoryProvider = accountProvider;
    }

    /** The widgets' entry point: the current account's memos come through the accounts. */
    public AccountService repository() {
        return (AccountService) repositoryProvider.get();
    }
}
