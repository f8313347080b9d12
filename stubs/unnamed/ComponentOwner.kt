// Stand-in for Hilt's GeneratedComponentManager: a holder of the generated component.
package unnamed

interface ComponentOwner {
    val component: Any
}
