// Stand-ins for the image loader the viewer is built on (its builder, component registry, fetcher
// registration and loader): here the loader reads the model's bytes (a file, a content uri, or
// http through the app's call factory) and decodes them with Android's BitmapFactory.
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request

/** What the viewer is given to reach the server: the app's HTTP call factory. */
class StackNavigator(@JvmField val callFactory: Call.Factory)

/** The model type the network fetcher is registered for. */
class ViewerModel

/** A fetcher registration: its lazily made factory and the model type it serves. */
class StateCallback(@JvmField val factory: Lazy<*>, @JvmField val type: KClass<*>, kind: Byte)

class Registry(
    @JvmField val interceptors: List<*>,
    @JvmField val mappers: List<*>,
    @JvmField val keyers: List<*>,
    @JvmField val fetchers: List<*>,
    @JvmField val decoders: List<*>,
)

/** The fetcher factory of a registration: here the call factory itself (kind 9). */
class ClickHandler(private val navigator: StackNavigator, private val kind: Byte) : () -> Call.Factory {
    override fun invoke() = navigator.callFactory
}

class ImageLoaderBuilder(private val context: Context) {
    @JvmField var registry: Registry? = null

    fun build() = MediaSource(context, registry)
}

class MediaSource(private val context: Context, private val registry: Registry?) {
    private fun callFactory() = registry?.fetchers?.firstNotNullOfOrNull { (it as? StateCallback)?.factory?.value as? Call.Factory }

    suspend fun load(model: Any?): ImageBitmap = withContext(Dispatchers.IO) {
        val uri = Uri.parse(model.toString())
        val bytes = when (uri.scheme) {
            "http", "https" -> {
                val calls = callFactory() ?: throw IOException("No HTTP client for $uri")
                calls.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $uri")
                    response.body!!.bytes()
                }
            }
            null, "file" -> File(uri.path ?: "").readBytes()
            else -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot open $uri")
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() ?: throw IOException("Cannot decode $uri")
    }
}
