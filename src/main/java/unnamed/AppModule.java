package unnamed;

import android.content.Context;
import androidx.room.Room;
import me.obrivel.moememos.data.local.MoeMemosDatabase;

/**
 * The application's object graph: built once by the application and handed to every screen,
 * widget and worker.
 */
public final class AppModule implements AppModuleLifeCycle {
    public final ContextHolder contextHolder;

    public AppModule(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    private AccountService accounts;

    // The widgets' entry point; the accounts are built here until the app's graph provides them.
    public synchronized AccountService repository() {
        if (accounts == null) {
            Context context = contextHolder.context;
            MoeMemosDatabase database = Room.databaseBuilder(context, MoeMemosDatabase.class, "moememos_database_localfirst").build();
            accounts = new AccountService(context, new HttpClient(new HttpClientBuilder()), database, new FileStore(context), new SettingsStore(context));
        }
        return accounts;
    }
}
