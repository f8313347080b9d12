// Stand-ins for the other library pieces merged into DatabaseTask: Hilt's assisted-factory graph
// (WorkerHolder, ComponentGraph, TaskFactory, id2, u5), the markdown lexer's cursor (Tokenizer),
// the image-load scope (MemoImage) and the tags preference (PreferenceKeys, SharedFileManager).
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

class ComponentGraph(@JvmField val taskFactoryProvider: ValueSupplier, @JvmField val executorProvider: ValueSupplier)

class ComponentHolder(@JvmField val graph: ComponentGraph)

class WorkerHolder(@JvmField val component: ComponentHolder)

interface TaskFactory

/** An executor for background work. */
interface id2

/** What the assisted factory builds: a named task with its factory and executor. */
class u5(val name: String, val taskFactory: TaskFactory, val executor: id2)

class Token(@JvmField val index: Int)

interface Tokenizer {
    fun current(): Token
}

interface MemoImage

object PreferenceKeys {
    @JvmField
    val TAGS: Preferences.Key<Set<String>> = stringSetPreferencesKey("tags")
}

object SharedFileManager {
    /** The tags in a comma-separated list, trimmed, empty ones dropped. */
    @JvmStatic
    fun parseTags(text: String): Set<String> = text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}
