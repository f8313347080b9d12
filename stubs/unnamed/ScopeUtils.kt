// Stand-in for Compose's semantics setters as the merged lambdas call them: a node's test tag
// (key), content description (value), live region (count) and role (flag).
package unnamed

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

object ScopeUtils {
    @JvmStatic
    fun applyKey(scope: SemanticsPropertyReceiver, key: String) {
        scope.testTag = key
    }

    @JvmStatic
    fun applyValue(scope: SemanticsPropertyReceiver, value: String) {
        scope.contentDescription = value
    }

    @JvmStatic
    fun applyCount(scope: SemanticsPropertyReceiver, mode: Int) {
        scope.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }

    @JvmStatic
    fun applyFlag(scope: SemanticsPropertyReceiver, role: Int) {
        scope.role = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image)[role]
    }
}
