/*
 * Drives the list widget's Glance composition under Robolectric against a local NotesServer,
 * signing in through the app's own account repository. The first test composes with empty
 * preferences and waits until a memo made on the server shows up in the rendered texts. The second
 * binds a real widget id and waits for the empty list. It then adds a memo, fires the refresh
 * control's PendingIntent and polls the widget state until refresh has stored Selection.Size.
 * Finally it recomposes with that state. Texts are read by applying RemoteViews to a FrameLayout,
 * with list rows dug out reflectively through inside and rows.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver
import androidx.glance.appwidget.runComposition
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.security.Security
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.widget.MoeMemosGlanceWidgetReceiver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list widget as Glance composes it for the home screen, with the app's own accounts. */
@RunWith(RobolectricTestRunner::class)
class MemoListWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = NotesServer(version = "0.25.0")
    /**
     * The id that addUser returns picks alice's v1 API below, and her token must match the one
     * passed to login.
     */
    private val aliceId = server.addUser("alice", "alice-token")

    @Before
    fun installKeyStore() {
        // The provider is added only when none named AndroidKeyStore is registered, so later tests
        // in the same JVM don't add it again.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    @After
    fun stop() = server.close()

    /** What [pick] finds in a widget's views and the values they carry, read from their fields. */
    private fun <T> inside(value: Any?, pick: (Any) -> List<T>?, seen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())): List<T> = when {
        // The seen set compares by identity, so cycles between views and their actions end, while
        // distinct objects that happen to be equal are each walked.
        value == null || !seen.add(value) -> emptyList()
        else -> pick(value) ?: when {
            // When pick gives null, a collection is walked element by element; pick is always
            // tried first, so a matched object is never opened further.
            value is Collection<*> -> value.flatMap { inside(it, pick, seen) }
            // Only map values are walked; keys are skipped.
            value is Map<*, *> -> value.values.flatMap { inside(it, pick, seen) }
            // Only RemoteViews and the nested classes whose names share its prefix are opened:
            // every non-static, non-primitive field of the class and its superclasses is read
            // reflectively and walked, and any other type ends the walk with nothing.
            value.javaClass.name.startsWith("android.widget.RemoteViews") -> generateSequence<Class<*>>(value.javaClass) { it.superclass }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                .flatMap { field -> field.isAccessible = true; inside(field.get(value), pick, seen) }
                .toList()
            else -> emptyList()
        }
    }

    /**
     * The rows of the widget's lists. The launcher builds them from the collection items the views
     * carry, which a list applied off a launcher doesn't: they are read from the views' actions.
     */
    private fun rows(views: RemoteViews): List<RemoteViews> =
        inside(views, { (it as? RemoteViews.RemoteCollectionItems)?.let { items -> (0 until items.itemCount).map(items::getItemView) } })

    /**
     * The top views and each row are applied on their own, because applying the outer views
     * doesn't fill the list with its items.
     */
    private fun texts(views: RemoteViews): List<String> =
        (listOf(views) + rows(views)).flatMap { viewTexts(it.apply(context, FrameLayout(context))) }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theListWidgetShowsTheCurrentAccountsMemos() = runBlocking {
        // The memo is created straight on the server before the app signs in, so the widget can
        // show it only by fetching it.
        ServerApis(server, "alice-token").v1(aliceId).createMemo("from the server", Visibility.PUBLIC, emptyList(), null, null)
        val accounts = ((context as MoeMemosApp).component as AppModule).repository()
        accounts.login(server.url, "alice-token")

        // runComposition emits one RemoteViews after another; first waits for one containing the
        // text, and the 30 s timeout fails the test otherwise.
        withTimeout(30_000) {
            MemosWidgetReceiver().runComposition(context, state = emptyPreferences()).first { "from the server" in texts(it) }
        }
        // Unit makes runBlocking return Unit, so the test method returns nothing, as JUnit
        // requires.
        Unit
    }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theRefreshControlRunsRefreshActionAndTheWidgetShowsWhatIsNew() = runBlocking {
        // With a SynchronousExecutor, work enqueued through WorkManager runs on the thread that
        // enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val accounts = ((context as MoeMemosApp).component as AppModule).repository()
        accounts.login(server.url, "alice-token")
        val provider = ComponentName(context, MoeMemosGlanceWidgetReceiver::class.java)
        // Registering the receiver as an installed provider and binding id 7 to it lets
        // GlanceAppWidgetManager map id 7 to a GlanceId.
        shadowOf(AppWidgetManager.getInstance(context)).apply {
            addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
            bindAppWidgetId(7, provider)
        }
        val id = GlanceAppWidgetManager(context).getGlanceIdBy(7)
        // This first render, made before the new memo exists, is kept so its refresh control can
        // be found in it.
        val shown = withTimeout(30_000) { MemosWidgetReceiver().runComposition(context, id, state = emptyPreferences()).first { "No memos" in texts(it) } }
        // The memo is added after the first render, so it can appear only if the refresh fetches
        // it.
        ServerApis(server, "alice-token").v1(aliceId).createMemo("added later", Visibility.PUBLIC, emptyList(), null, null)

        // A click sends the control's broadcast to Glance's callback receiver, which runs RefreshAction.
        inside(shown, { (it as? PendingIntent)?.let(::listOf) })
            .single { shadowOf(it).savedIntent.component?.className == ActionCallbackBroadcastReceiver::class.java.name }
            .send()
        // The poll treats Selection.Size being set as the sign that RefreshAction has run. Each
        // round idles the main looper so the broadcast and its callbacks are delivered, then waits
        // 20 ms.
        val stamped = withTimeout(30_000) {
            while (getAppWidgetState(context, PreferencesGlanceStateDefinition, id)[Selection.Size] == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
            getAppWidgetState(context, PreferencesGlanceStateDefinition, id)
        }
        withTimeout(30_000) {
            // The composition runs with the stamped state rather than empty preferences, so it
            // sees what the refresh stored.
            MemosWidgetReceiver().runComposition(context, id, state = stamped).first { "added later" in texts(it) }
        }
        Unit
    }
}

