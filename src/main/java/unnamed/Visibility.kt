package unnamed

/** Who may see a memo. */
enum class Visibility { PUBLIC, PROTECTED, PRIVATE }
