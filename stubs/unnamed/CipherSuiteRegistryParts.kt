// Stand-ins for the library types merged into CipherSuiteRegistry: Compose's ContentScale
// (Capability), OkHttp's CookieJar (Adapter) and CipherSuite table (CipherSpec), Okio's byte copy
// (Provider), and DataStore's migration runner (Initializer, RunAllFrame, InitTask, PendingAction).
package unnamed

interface Capability {
    fun scaleFactor(sourceSize: Long, targetSize: Long): Long
}

interface Adapter {
    fun loadCookies(url: RequestUrl): List<*>
    fun saveCookies(url: RequestUrl, cookies: List<*>)
}

interface Provider {
    fun copyBytes(bytes: ByteArray, offset: Int, length: Int): ByteArray
}

interface Element

interface Marker

/** A request's URL as the cookie jar sees it. */
class RequestUrl(val url: String)

class CipherSpec(val javaName: String) {
    override fun toString() = javaName

    companion object {
        @JvmField
        val registry = LinkedHashMap<String, CipherSpec>()
    }
}

object ScaleFactors {
    /** The unspecified scale factor, packed as two NaN floats. */
    @JvmField
    val sentinel = 0x7fc00000_7fc00000L
}

object ScaleMath {
    /** The largest uniform factor that fits the packed source size inside the packed target size. */
    @JvmStatic
    fun fitFactor(sourceSize: Long, targetSize: Long): Float = minOf(
        Float.fromBits((targetSize shr 32).toInt()) / Float.fromBits((sourceSize shr 32).toInt()),
        Float.fromBits(targetSize.toInt()) / Float.fromBits(sourceSize.toInt()),
    )
}

interface ContinuationFrame

class RunAllFrame(val owner: Any, val completion: ContinuationFrame?) : ContinuationFrame {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    @JvmField var saved: Any? = null
    @JvmField var iterator: Any? = null
}

interface PendingAction {
    fun run(frame: ContinuationFrame): Any?
}

interface Initializer {
    fun initialize(task: InitTask, frame: ContinuationFrame): Any?
}

/** Collects the migrations' cleanup actions into the list that runAll goes through. */
class InitTask(val steps: List<*>, val pending: MutableList<Any?>, val frame: ContinuationFrame?, val kind: Byte)
