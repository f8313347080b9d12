package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/** The app's own copies of attachments: one directory per account under the files dir. */
class FileStore(private val context: Context) {
    /** The account's directory, made when missing; the key is encoded so it stays one level. */
    fun directory(accountKey: String): File =
        File(File(context.filesDir, "attachments"), Uri.encode(accountKey)).apply { mkdirs() }

    /** Writes the stream to [name] in the account's directory; the caller closes the stream. */
    fun save(accountKey: String, input: InputStream, name: String): Uri {
        val file = File(directory(accountKey), name)
        file.outputStream().use { input.copyTo(it) }
        return Uri.fromFile(file)
    }

    /** Copies the stream into the account's directory and closes it. */
    fun copy(accountKey: String, input: InputStream, name: String): Uri =
        input.use { save(accountKey, it, name) }

    /** Copies what [uri] points at (a picked or shared file) into the account's directory. */
    fun copy(accountKey: String, uri: Uri, name: String): Uri =
        copy(accountKey, context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString()), name)

    fun delete(uri: Uri) = deleteFile(uri)

    companion object {
        /** Deletes the file a file uri names. */
        @JvmStatic
        fun deleteFile(uri: Uri) {
            uri.path?.let { File(it).delete() }
        }
    }
}
