// Stand-in for Compose's MutableState under its compiled name: a real snapshot state, readable
// as the ci4 State the Java composables also take it for.
package unnamed

import androidx.compose.runtime.MutableState

class h03(state: MutableState<Any?>) : ci4, MutableState<Any?> by state
