/*
 * Shows full-screen media in a pager. The caller passes a list of urls, the page to open and a
 * caption as extras. A plain view intent can instead pass a single data uri. The pager's close
 * callback finishes the activity.
 */
package me.obrivel.moememos.ui.media

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import me.obrivel.moememos.MoeMemosApp
import okhttp3.OkHttpClient
import unnamed.ActivityComponent
import unnamed.ActivityHolder
import unnamed.ActivityInjector
import unnamed.AppModule
import unnamed.MediaUtils
import unnamed.StackNavigator

/** Shows the media viewer for the urls it is started with (or its data uri) and closes with it. */
class MediaViewerActivity : ComponentActivity(), ActivityHolder {
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    fun generatedComponent(): Any = ActivityComponent((application as MoeMemosApp).component as AppModule)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the intent's data uri as a one-item list. With neither extra nor uri, the
        // list is empty.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: listOfNotNull(intent.dataString)
        // With no page extra, the pager opens on the first item.
        val page = intent.getIntExtra(EXTRA_PAGE, 0)
        val caption = intent.getStringExtra(EXTRA_CAPTION) ?: ""
        // Each viewer builds its own OkHttpClient for the navigator.
        val navigator = StackNavigator(OkHttpClient())
        setContent {
            MediaUtils.mediaViewerPager(urls, page, caption, navigator, { finish() }, currentComposer, 0)
        }
    }

    /**
     * Callers put these keys on the launching intent.
     */
    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_PAGE = "page"
        const val EXTRA_CAPTION = "caption"
    }
}
