// Stand-in for Hilt's GeneratedComponentManager: a holder of the generated component, which
// EntryPointAccessors reads.
package unnamed

import dagger.hilt.internal.GeneratedComponentManager

interface ComponentOwner : GeneratedComponentManager<Any> {
    val component: Any

    override fun generatedComponent(): Any = component
}
