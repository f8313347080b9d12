// The end of a memo card's header, which TimeLabelContent's card case calls: the memo's status
// icons and its menu.

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import me.obrivel.moememos.R

/** Edit, pin or unpin, archive (unarchive when archived), delete and share the memo. */
@Composable
fun MemoCardMenu(memo: Memo) {
    val viewModel = LocalNoteListViewModel.current
    val navController = LocalNavController.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Whether the dropdown is shown; every menu item sets it back to false, so the menu is already
    // closed before its work runs.
    var open by remember { mutableStateOf(false) }
    // A change goes through the current account's repository (which syncs the server and the
    // widgets), then the list reloads.
    fun change(action: suspend RepositoryBase.() -> Result<*>) {
        open = false
        scope.launch {
            // With no current account, current() gives null, the action never runs and result is
            // null: no error is set, but the list still reloads.
            val result = viewModel.repository.services.current()?.action()
            // Only a Failure writes a message into loadingState; a success leaves it as it was.
            if (result is Failure) viewModel.loadingState.value = errorMessageOf(result)
            // Reloads after success, failure or no account alike.
            viewModel.loadItems()
        }
    }
    MemoStatusIcons(memo)
    Box {
        IconButton({ open = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.card_more)) }
        DropdownMenu(open, { open = false }) {
            DropdownMenuItem({ Text(stringResource(R.string.card_edit)) }, {
                open = false
                // Edit skips change(): nothing goes to the repository, and UpdateAction gets the
                // nav controller and this memo.
                UpdateAction(navController, memo, 0).invoke()
            })
            DropdownMenuItem({ Text(stringResource(if (memo.pinned) R.string.card_unpin else R.string.card_pin)) }, {
                // The new pin state is the opposite of the pinned flag in the memo this card was
                // composed with.
                change { updateMemo(memo.identifier, null, null, null, !memo.pinned, false, null) }
            })
            DropdownMenuItem({ Text(stringResource(if (memo.archived) R.string.card_unarchive else R.string.card_archive)) }, {
                // The label and the action both read memo.archived, so the item always does what
                // its text says.
                change { if (memo.archived) unarchiveMemo(memo.identifier) else archiveMemo(memo.identifier) }
            })
            DropdownMenuItem({ Text(stringResource(R.string.card_delete)) }, { change { deleteMemo(memo.identifier) } })
            DropdownMenuItem({ Text(stringResource(R.string.card_share)) }, {
                open = false
                // Sharing goes through no repository and reloads nothing.
                shareMemoText(context, memo)
            })
        }
    }
}
