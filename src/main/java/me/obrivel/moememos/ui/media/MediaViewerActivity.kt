package me.obrivel.moememos.ui.media

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import okhttp3.OkHttpClient
import unnamed.Closable
import unnamed.MediaUtils
import unnamed.StackNavigator

/** Shows the media viewer for the urls it is started with (or its data uri) and closes with it. */
class MediaViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: listOfNotNull(intent.dataString)
        val page = intent.getIntExtra(EXTRA_PAGE, 0)
        val caption = intent.getStringExtra(EXTRA_CAPTION) ?: ""
        val navigator = StackNavigator(OkHttpClient())
        setContent {
            MediaUtils.mediaViewerPager(urls, page, caption, navigator, Closable { finish() }, currentComposer, 0)
        }
    }

    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_PAGE = "page"
        const val EXTRA_CAPTION = "caption"
    }
}
