package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import me.obrivel.moememos.R

/** The languages the list offers below its "system" row. */
object ItemCatalog {
    @JvmField
    val items: List<String> = LocaleManager.supportedLanguageTags - "system"
}

/**
 * One row of the language list: the language by its own name ("system" by the follow-system
 * label), marked when it is the saved one; picking it saves it.
 */
@Composable
fun LanguageRow(context: Context, tag: String, selectedTag: MutableState<String>) {
    val label = if (tag == "system") stringResource(R.string.dark_theme_system) else Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
    val selected = selectedTag.value == tag
    RadioRow(label, selected) {
        LocaleManager.saveLanguageTag(context, tag)
        selectedTag.value = tag
    }
}

/** A row to pick one of a list's options: its label, marked when [selected]. */
@Composable
fun RadioRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, onClick = null)
        Text(label, Modifier.padding(start = 16.dp))
    }
}

/** The follow-system row's pick (kind 0): keeps "system" and marks it. */
class FollowSystemLanguageAction(private val context: Context, second: MutableState<*>, private val selectedTag: MutableState<String>, kind: Byte) :
    () -> Unit {
    override fun invoke() {
        LocaleManager.saveLanguageTag(context, "system")
        selectedTag.value = "system"
    }
}
