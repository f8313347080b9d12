package unnamed

/** The account a repository serves: its key and the server's user as last seen. */
data class AccountConfig(val accountKey: String, val user: User)

/** Keeps the server's user of an account when a sync refreshes it. */
fun interface UserStore {
    suspend fun saveUser(user: User)
}

object AuthErrors {
    /** The server refused the account's token. */
    @JvmField
    val unauthorized = SecurityException("Unauthorized")
}
