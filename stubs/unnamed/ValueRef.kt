// Stand-in for kotlin.jvm.internal.Ref.ObjectRef: a mutable cell a lambda shares with its caller.
package unnamed

class ValueRef {
    @JvmField
    var element: Any? = null
}
