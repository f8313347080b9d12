/*
 * Sets up the application process. `attachBaseContext` runs first: it publishes `instance` and
 * wraps the base context in the saved language. `onCreate` then builds the component once through
 * `ensureInitialized` and plants a debug log tree in debuggable builds. Last, it registers a
 * process-wide lifecycle observer.
 */
package me.obrivel.moememos

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import unnamed.AppLifecycleObserver
import unnamed.AppModuleLifeCycle
import unnamed.ComponentFactory
import unnamed.ComponentOwner
import unnamed.DebugTree
import unnamed.LazyHolder
import unnamed.LocaleManager
import unnamed.LogRegistry
import unnamed.LogTree
import unnamed.Logger
import unnamed.ProcessLifecycleHolder

class MoeMemosApp : Application(), ComponentOwner {
    /**
     * Set to true before the component is fetched, so a repeated `ensureInitialized` call skips
     * creation but still reaches `super.onCreate()`.
     */
    var initialized = false

    /**
     * Built lazily on the first `get()`; both `ensureInitialized` and the `component` getter read
     * through this holder.
     */
    val componentManager = LazyHolder(ComponentFactory(this, 7.toByte()))

    fun ensureInitialized() {
        if (!initialized) {
            initialized = true
            // Create the application component before the rest of onCreate runs.
            componentManager.get() as AppModuleLifeCycle
        }

        // This sits outside the guard, so every call of `ensureInitialized` reaches the platform's
        // `onCreate`; the override below gets there only through this method.
        super.onCreate()
    }

    public override fun attachBaseContext(base: Context?) {
        // Assigned before anything else so that code run during attach can read it; reading
        // `instance` before attach throws, because it is `lateinit`.
        instance = this
        if (base != null) {
            // Apply the saved language tag before any component uses the context.
            val prefs = base.getSharedPreferences("app_language", Context.MODE_PRIVATE)
            val tag = prefs.getString("language_tag", null)
            // A missing tag, or one not in the supported list, falls back to "system", so a stale
            // preference value cannot select an unsupported language.
            LocaleManager.savedLanguageTag = if (tag != null && tag in LocaleManager.supportedLanguageTags) tag else "system"
            LocaleManager._localeLocked = null
            super.attachBaseContext(LocaleManager.wrapContext(base))
        } else {
            // A null base is passed through unwrapped, and the saved language is not read.
            super.attachBaseContext(base)
        }
    }

    companion object {
        lateinit var instance: MoeMemosApp
            private set
    }

    override val component: Any
        get() = componentManager.get()

    override fun onCreate() {
        ensureInitialized()

        // Only debuggable builds get the debug tree; in other builds nothing is planted.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val forest = LogRegistry.forest
            val tree: LogTree = DebugTree()
            // If this guard fires, the early return also skips the lifecycle observer registration
            // below.
            if (tree === forest) {
                Logger.illegalArgument("Cannot plant Timber into itself.")
                return
            }
            val trees = LogRegistry.trees
            // The list and its array snapshot are updated together under the list's lock, so the
            // snapshot always matches the list.
            synchronized(trees) {
                trees.add(tree)
                LogRegistry.treeArray = trees.toTypedArray()
            }
        }

        ProcessLifecycleHolder.instance.registry.addObserver(AppLifecycleObserver())
    }
}
