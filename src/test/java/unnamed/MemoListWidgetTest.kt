package unnamed

import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import java.security.Security
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list widget as Glance composes it for the home screen, with the app's own accounts. */
@RunWith(RobolectricTestRunner::class)
class MemoListWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = NotesServer(version = "0.25.0")
    private val aliceId = server.addUser("alice", "alice-token")

    @Before
    fun installKeyStore() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    @After
    fun stop() = server.close()

    /**
     * The rows of the widget's lists. The launcher builds them from the collection items the views
     * carry, which a list applied off a launcher doesn't: they are read from the views' actions.
     */
    private fun rows(value: Any?, seen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())): List<RemoteViews> = when {
        value == null || !seen.add(value) -> emptyList()
        value is RemoteViews.RemoteCollectionItems -> (0 until value.itemCount).map { value.getItemView(it) }
        value is Collection<*> -> value.flatMap { rows(it, seen) }
        value is Map<*, *> -> value.values.flatMap { rows(it, seen) }
        value.javaClass.name.startsWith("android.widget.RemoteViews") -> generateSequence<Class<*>>(value.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .flatMap { field -> field.isAccessible = true; rows(field.get(value), seen) }
            .toList()
        else -> emptyList()
    }

    private fun texts(views: RemoteViews): List<String> =
        (listOf(views) + rows(views)).flatMap { viewTexts(it.apply(context, FrameLayout(context))) }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theListWidgetShowsTheCurrentAccountsMemos() = runBlocking {
        ServerApis(server, "alice-token").v1(aliceId).createMemo("from the server", Visibility.PUBLIC, emptyList(), null, null)
        val accounts = ((context as MoeMemosApp).component as AppModule).repository()
        accounts.login(server.url, "alice-token")

        withTimeout(30_000) {
            MemosWidgetReceiver().runComposition(context, state = emptyPreferences()).first { "from the server" in texts(it) }
        }
        Unit
    }
}
