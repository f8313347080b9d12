/*
 * Holds three suspend-invokable tasks. ShareFileTask downloads an attachment, exposes it through a
 * FileProvider URI and opens a share chooser, setting the loading flag while it works and closing
 * the menu at the end. LatestValueLauncher drains a channel and launches one handler per received
 * item, preferring a value that is already queued. PreventUserInputTask runs state.perform inside
 * k.mutate at PreventUserInput priority.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class ShareFileTask(
    private val context: Context,
    private val attachment: Attachment,
    private val userState: UserState,
    private val loading: MutableState<Boolean>,
    private val noteListViewModel: NoteListViewModel,
    private val menuShown: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        loading.value = true
        try {
            val f = downloadAttachment(
                context,
                attachment,
                userState.currentAccount.httpClient
            ) { noteListViewModel.onAttachmentDownloaded(it) }
            // A null file means the download produced nothing; the error toast is shown and the
            // finally block still resets loading and menuShown.
            if (f == null) {
                Toast.makeText(context, resourceString(2131689577), Toast.LENGTH_SHORT).show()
                return
            }
            // The authority is the package name plus ".fileprovider"; getUriForFile throws unless
            // a FileProvider is registered under that authority.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                f
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                var mineType = attachment.mimeType?.takeIf { it.isNotBlank() }
                if (mineType == null) {
                    // A name with no dot gives "", which skips the lookup.
                    val ext = f.name.substringAfterLast('.', "").lowercase()
                    if (ext.isNotBlank()) {
                        val mt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                        if (mt != null) {
                            mineType = mt
                        }
                    }
                }
                if (mineType == null) mineType = "*/*"
                type = mineType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The read grant together with ClipData lets the chosen app open the content URI;
                // a blank filename is labelled "attachment".
                clipData = ClipData.newUri(context.contentResolver, attachment.filename.takeIf { it.isNotBlank() } ?: "attachment", uri)
            }
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: Throwable) {
            // Any failure, including an exception from startActivity, is passed to rx4.a.b and
            // reported with the same toast.
            rx4.a.b(e)
            Toast.makeText(context, resourceString(2131689577), Toast.LENGTH_SHORT).show()
        } finally {
            loading.value = false
            menuShown.value = false
        }
    }
}

class LatestValueLauncher(
    private val channel: ReceiveChannel<Any?>,
    private val target: EventSink,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The loop ends once the channel is closed and empty.
        for (item in channel) {
            // Prefer a newer value if one is already waiting in the channel
            val latest = channel.tryReceive().getOrNull() ?: item
            // Each handler runs in its own coroutine, so the loop does not wait for it and
            // handlers can overlap.
            scope.launch {
                target.handle(latest, first, second)
            }
        }
    }
}

class PreventUserInputTask(
    private val source: v71,
    private val flingBehavior: f81,
    private val config: ff3,
    private val state: jf3,
    private val layout: kf3,
    private val items: List<*>
) {

    suspend operator fun invoke() {
        state.k.mutate(MutatePriority.PreventUserInput) {
            state.perform(source, flingBehavior, config, layout, items)
        }
    }
}
