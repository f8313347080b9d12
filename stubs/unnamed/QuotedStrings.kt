// Stand-in for OkHttp's internal MultipartBody quoting (appendQuotedString), which the legacy upload calls.
package unnamed

/** Appends [key] in double quotes, escaping line breaks and quotes as browsers do. */
fun StringBuilder.appendQuoted(key: String) {
  append('"')
  for (ch in key) {
    when (ch) {
      '\n' -> append("%0A")
      '\r' -> append("%0D")
      '"' -> append("%22")
      else -> append(ch)
    }
  }
  append('"')
}
