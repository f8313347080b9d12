package unnamed;

/**
 * The application's object graph: built once by the application and handed to every screen,
 * widget and worker.
 */
public final class AppModule implements AppModuleLifeCycle {
    public final ContextHolder contextHolder;

    public AppModule(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
