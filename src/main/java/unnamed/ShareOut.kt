package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obrivel.moememos.MoeMemosApp
import okhttp3.OkHttpClient
import okhttp3.Request

// Sharing a memo out of the app: its text (TaskRunner case 14) or one attachment (ShareFileTask).
// The memo card and detail call these.

/** Offers the memo's text to another app through the system chooser. */
fun shareMemoText(context: Context, memo: Memo) {
    TaskRunner(context, memo, 14.toByte()).invoke()
}

/**
 * Offers one attachment to another app: its local copy, or the file downloaded from the server.
 * [loading] is true meanwhile; [menuShown] is closed afterwards.
 */
suspend fun shareResource(
    context: Context,
    resource: Resource,
    userState: UserState,
    noteListViewModel: NoteListViewModel,
    loading: MutableState<Boolean>,
    menuShown: MutableState<Boolean>,
) {
    val attachment = Attachment(resource.identifier, resource.date, resource.filename, resource.mimeType, resource.path)
    ShareFileTask(context, attachment, userState, loading, noteListViewModel, menuShown).invoke()
}

/** The account in use, as the share task reaches the network through it. */
class CurrentAccount(val httpClient: OkHttpClient)

val UserState.currentAccount: CurrentAccount
    get() = CurrentAccount(((MoeMemosApp.instance.component as AppModule).clientProvider.get() as OkHttpClient))

/** A file fetched from the server for an attachment. */
class DownloadedAttachment(val attachment: Attachment, val file: File)

/**
 * Puts the attachment's file in the cache's shared folder: read from its local copy, or fetched
 * with [client], after which [onDownloaded] hears of it. Null when the server refuses it.
 */
suspend fun downloadAttachment(
    context: Context,
    attachment: Attachment,
    client: OkHttpClient,
    onDownloaded: suspend (DownloadedAttachment) -> Unit,
): File? {
    val file = withContext(Dispatchers.IO) {
        val folder = File(context.cacheDir, "shared").apply { mkdirs() }
        val target = File(folder, File(attachment.filename).name.ifBlank { "attachment" })
        val uri = Uri.parse(attachment.uri)
        if (uri.scheme == "http" || uri.scheme == "https") {
            client.newCall(Request.Builder().url(attachment.uri).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return@withContext null
                target.outputStream().use { body.byteStream().copyTo(it) }
            }
            target to true
        } else {
            val input = context.contentResolver.openInputStream(uri) ?: return@withContext null
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target to false
        }
    } ?: return null
    if (file.second) onDownloaded(DownloadedAttachment(attachment, file.first))
    return file.first
}

/** A downloaded attachment becomes the resource's local copy, so the next share needs no download. */
suspend fun NoteListViewModel.onAttachmentDownloaded(download: DownloadedAttachment) {
    repository.services.current()?.importAttachment(download.attachment.name, Uri.fromFile(download.file))
}
