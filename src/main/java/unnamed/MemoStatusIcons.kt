// A memo's status icons, which TimeLabelContent's row case and the card's menu call.

package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obrivel.moememos.R

/** A lock unless the memo is public, a pin if it is pinned. */
@Composable
fun MemoStatusIcons(memo: Memo) {
    if (memo.visibility != Visibility.PUBLIC) {
        Icon(Icons.Filled.Lock, stringResource(R.string.not_public), Modifier.size(16.dp))
    }
    if (memo.pinned) {
        Icon(painterResource(R.drawable.ic_pin), stringResource(R.string.pinned), Modifier.size(16.dp))
    }
}
