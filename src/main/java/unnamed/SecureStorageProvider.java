/*
 * Produces one of four storage-related results from a Context, chosen by mode. Mode 0 opens the
 * system security settings and returns Unit, and mode 1 returns the okio Path of the
 * settings_v3.json data-store file. Mode 2 returns a new TokenStore, and any other mode returns
 * the secure_tokens SharedPreferences in private mode. Each call builds a fresh result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public final class SecureStorageProvider implements kotlin.jvm.functions.Function0<Object> {

    public final byte mode;
    public final Context context;

    /**
     * This constructor always selects mode 1, so invoke yields the settings file path.
     */
    public SecureStorageProvider(AppModule module, Context context) {
        super();
        this.mode = 1;
        this.context = context;
    }

    public SecureStorageProvider(Context context, byte mode) {
        super();
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Context appContext = context;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Any Throwable from starting the activity, such as ActivityNotFoundException, is
                // logged at error level and swallowed; Unit is returned either way.
                try {
                    Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                    appContext.startActivity(intent);
                } catch (Throwable exception) {
                    Throwable cause = exception;
                    if (cause != null) {
                        LogRegistry.forest.log(android.util.Log.ERROR, "Failed to open security settings", cause);
                    }
                }
                return unit;
            }
            case 1: {
                Context appContext = context;
                File file = androidx.datastore.DataStoreFile.dataStoreFile(appContext, "settings_v3.json");
                String path = file.getAbsolutePath();
                return okio.Path.get(path, false);
            }
            case 2: {
                Context appContext = context;
                return new TokenStore(appContext);
            }
            default: {
                Context appContext = context;
                String name = "secure_tokens";
                return appContext.getSharedPreferences(name, 0);
            }
        }
    }
}
