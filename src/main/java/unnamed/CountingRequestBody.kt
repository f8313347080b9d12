package unnamed

/** Sends [body] with the given length and type. */
class CountingRequestBody(
  private val body: okhttp3.RequestBody,
  private val size: Long?,
  private val type: okhttp3.MediaType?,
) : okhttp3.RequestBody() {
  override fun contentType() = type ?: body.contentType()
  override fun contentLength() = size ?: body.contentLength()
  override fun writeTo(sink: okio.BufferedSink) = body.writeTo(sink)
}
