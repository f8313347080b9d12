// Stand-in for the resource-string lookup the compiled code calls: a string of the app's resources.
package unnamed

import me.obrivel.moememos.MoeMemosApp

object Strings {
    @JvmStatic
    fun get(id: Int): String = MoeMemosApp.instance.getString(id)

    @JvmStatic
    fun getString(id: Int): String = get(id)

    @JvmStatic
    fun resource(id: Int): String = get(id)
}
