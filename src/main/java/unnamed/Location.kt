package unnamed

/** A place attached to a memo: its shown name and coordinates. */
@kotlinx.serialization.Serializable
data class Location(val placeholder: String, val latitude: Double, val longitude: Double)
