// Stand-in for Compose's State under its compiled name.
package unnamed

import androidx.compose.runtime.State

interface ci4 : State<Any?>
