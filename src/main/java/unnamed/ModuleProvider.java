/*
 * Supplies the app's dependency objects on demand: kind chooses between the data-layer table (kind
 * 0) and the view-model table (any other kind), and index chooses the entry. Entries get their
 * inputs by calling get on other providers held by the AppModule, so one call can build a chain,
 * e.g. view model, memo repository, account service, HTTP client and connection pool. Apart from
 * the database entry, which keeps a static instance, each call here constructs a new object; any
 * sharing across calls depends on the module's providers.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.obrivel.moememos.data.local.MoeMemosDatabase;

public final class ModuleProvider implements ValueSupplier {
    /**
     * Selects the table in get: 0 for data-layer objects, every other value for view models.
     */
    public final byte kind;
    public final AppModule module;
    /**
     * Entry within the chosen table; the constructor truncates the int to a byte, and a value
     * without a case throws AssertionError.
     */
    public final byte index;

    public ModuleProvider(AppModule module, int index, byte kind) {
        this.kind = kind;
        this.module = module;
        this.index = (byte) index;
    }

    @Override
    public final Object get() {
        try {
            switch (this.kind) {
                case 0: {
                    byte index = this.index;
                    Object o;
                    switch (index) {
                        case 0:
                            o = new MemoRepository((AccountService) this.module.accountProvider.get());
                            break;
                        case 1: {
                            AppModule module = this.module;
                            o = new AccountService(module.contextHolder.context, (HttpClient) module.clientProvider.get(),
                                    (MoeMemosDatabase) this.module.databaseProvider.get(),
                                    (FileStore) this.module.fileStoreProvider.get(),
                                    (SettingsStore) this.module.settingsProvider.get());
                            break;
                        }
                        case 2: {
                            AppModule module = this.module;
                            Context context = module.contextHolder.context;
                            SharedConnections pool = (SharedConnections) module.poolProvider.get();
                            pool.getClass();
                            // The connection pool is published to ClientCertificates.sharedPool
                            // before the client is built, so code reading that shared slot sees
                            // the same pool the client uses.
                            ClientCertificates.sharedPool.set(pool);
                            CookieManager cookieManager = new CookieManager();
                            // Cookies are kept in an in-memory java.net.CookieManager that accepts
                            // every cookie, adapted to the client's cookie jar.
                            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                            HttpClientBuilder builder = new HttpClientBuilder();
                            builder.cookieJar = new CookieJarAdapter(cookieManager);
                            builder.connectionPool = pool;
                            Context applicationContext = context.getApplicationContext();
                            // updateAndGet atomically replaces the shared key manager with one
                            // computed from the application context and returns the new value,
                            // which this client then uses for TLS.
                            ClientKeyManager keyManager = (ClientKeyManager) ClientCertificates.keyManager
                                    .updateAndGet(new KeyManagerUpdate(applicationContext));
                            TrustManagerFactory trustFactory = TrustManagerFactory
                                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            // Initialising with a null KeyStore makes the factory use the
                            // platform's default trusted certificates.
                            trustFactory.init((KeyStore) null);
                            TrustManager[] trustManagers = trustFactory.getTrustManagers();
                            trustManagers.getClass();
                            ArrayList list = new ArrayList<>();
                            // Only X509TrustManager entries are kept, and CollectionUtils.single
                            // takes the single one from that list.
                            for (TrustManager candidate : trustManagers) {
                                if (candidate instanceof X509TrustManager) {
                                    list.add(candidate);
                                }
                            }
                            X509TrustManager trustManager = (X509TrustManager) CollectionUtils.single(list);
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // The TLS context combines the custom key manager with the default
                            // trust manager; a null SecureRandom lets the provider choose its
                            // default source.
                            sslContext.init((KeyManager[]) new ClientKeyManager[]{keyManager},
                                    (TrustManager[]) new X509TrustManager[]{trustManager}, null);
                            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                            socketFactory.getClass();
                            trustManager.getClass();
                            // routeDatabase is cleared whenever the socket factory or trust
                            // manager differs from what the builder already holds, so route data
                            // from another TLS setup is not carried over.
                            if (!socketFactory.equals(builder.sslSocketFactory) || !trustManager.equals(builder.trustManager)) {
                                builder.routeDatabase = null;
                            }
                            builder.sslSocketFactory = socketFactory;
                            PlatformSupport platform = PlatformSupport.INSTANCE;
                            // The chain cleaner is built from the same trust manager that is set
                            // on the builder just below.
                            builder.certificateChainCleaner = PlatformSupport.INSTANCE.chainCleaner(trustManager);
                            builder.trustManager = trustManager;
                            o = new HttpClient(builder);
                            break;
                        }
                        case 3:
                            o = new SharedConnections();
                            break;
                        case 4: {
                            Context context = this.module.contextHolder.context;
                            MoeMemosDatabase.Companion lock = MoeMemosDatabase.Companion;
                            // Reuses the static database instance when one exists; otherwise it is
                            // built under the Companion lock and stored back for later calls.
                            o = MoeMemosDatabase.INSTANCE;
                            if (o == null) {
                                synchronized (lock) {
                                    // The application context is used so the database is not bound
                                    // to a shorter-lived context.
                                    Context applicationContext = context.getApplicationContext();
                                    applicationContext.getClass();
                                    RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, MoeMemosDatabase.class,
                                            "moememos_database_localfirst");
                                    // Registered migrations let Room upgrade an existing database
                                    // file instead of failing on a schema version change.
                                    builder.addMigrations(MoeMemosDatabase.MIGRATIONS);
                                    MoeMemosDatabase database = (MoeMemosDatabase) builder.build();
                                    o = database;
                                    MoeMemosDatabase.INSTANCE = database;
                                }
                            }
                            break;
                        }
                        case 5:
                            o = new FileStore(this.module.contextHolder.context);
                            break;
                        case 6:
                            o = new SettingsStore(this.module.contextHolder.context);
                            break;
                        case 7: {
                            AppModule module = this.module;
                            // Shares the database and file store from the module's providers with
                            // the local repository.
                            o = new LocalRepository(module.contextHolder.context, (MoeMemosDatabase) module.databaseProvider.get(),
                                    (FileStore) this.module.fileStoreProvider.get());
                            break;
                        }
                        default:
                            throw new AssertionError(index);
                    }
                    return o;
                }
                default: {
                    AppModule module = this.module;
                    ContextHolder holder = module.contextHolder;
                    byte index = this.index;
                    Object o;
                    switch (index) {
                        case 0:
                            o = new MemoModel((MemoRepository) module.memoProvider.get());
                            break;
                        case 1:
                            o = new AccountModel((AccountService) module.accountProvider.get());
                            break;
                        case 2:
                            // Builds its first input from the context through
                            // Compositions.forContext, alongside the memo repository.
                            o = new MemoContextModel(Compositions.forContext(holder.context), (MemoRepository) module.memoProvider.get());
                            break;
                        case 3:
                            o = new NoteListViewModel((MemoRepository) module.memoProvider.get(),
                                    (AccountService) module.accountProvider.get(), holder.context);
                            break;
                        case 4:
                            o = new MemoStateModel((MemoRepository) module.memoProvider.get());
                            break;
                        case 5:
                            o = new AccountStateModel((AccountService) module.accountProvider.get());
                            break;
                        case 6:
                            // Passes this provider itself to the factory.
                            o = new ProviderFactory(this);
                            break;
                        default:
                            throw new AssertionError(index);
                    }
                    return o;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
