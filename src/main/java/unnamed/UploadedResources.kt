package unnamed

/** A memo's attachments after an upload: how many could not be uploaded, and the server ids of the rest. */
data class UploadedResources(val failedCount: Int, val remoteIds: List<String>)
