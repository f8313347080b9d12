// A memo's content on its card, which TimeLabelContent's card case calls: its text, then its
// attachments.

package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import me.obrivel.moememos.ui.media.MediaViewerActivity

/** A checklist line: its marker prefix ("- [ ] ", "* [x] "...) and the rest. */
private val checklistLine = Regex("""^(\s*[-*+] \[[ x]] )(.*)$""")

/**
 * The memo's text line by line, then, if [attachments], its files. Unless [readOnly], a checklist
 * box ticks its line through [onCheck] (the range of its marker and the new state; by default the
 * list's view model saves it). A tag goes to [onTag], by default its tag screen; tags in code or
 * links are no tags.
 */
@Composable
fun MemoCardContent(
    memo: Memo,
    readOnly: Boolean,
    modifier: Modifier? = null,
    onCheck: ((Int, Int, Boolean) -> Unit)? = null,
    attachments: Boolean = true,
    onTag: ((String) -> Unit)? = null,
) {
    val viewModel = LocalNoteListViewModel.current
    val navController = LocalNavController.current
    val scope = rememberCoroutineScope()
    val check = onCheck ?: { start, end, checked -> scope.launch { CheckboxToggleAction(memo, start, end, checked, viewModel)(this) } }
    val openTag = onTag ?: { tag -> navController.navigate(tagRoute(tag)) }
    val text = memo.content
    val tags = remember(text) { HashtagUtils.findHashtags(text).map { it as String }.toSet() }
    // By default the content lines up under the card's header row.
    Column(modifier ?: Modifier.padding(horizontal = 15.dp)) {
        var offset = 0
        for (line in text.split('\n')) {
            val start = offset
            offset += line.length + 1
            val checklist = checklistLine.find(line)
            if (checklist != null) {
                val marker = checklist.groupValues[1]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(marker.contains("[x]"), if (readOnly) null else { checked -> check(start, start + marker.length, checked) })
                    Text(withTagLinks(checklist.groupValues[2], tags, openTag))
                }
            } else {
                Text(withTagLinks(line, tags, openTag))
            }
        }
        if (attachments && memo.resources.isNotEmpty()) Attachments(memo)
    }
}

@Composable
private fun withTagLinks(line: String, tags: Set<String>, onTag: (String) -> Unit): AnnotatedString {
    val styles = TextLinkStyles(SpanStyle(color = MaterialTheme.colorScheme.primary))
    return buildAnnotatedString {
        var position = 0
        for (match in HashtagUtils.hashtagPattern.regex.findAll(line)) {
            val tag = match.groupValues[1]
            if (tag !in tags) continue
            append(line.substring(position, match.range.first))
            withLink(LinkAnnotation.Url("moememos://tag/${Uri.encode(tag)}", styles) { onTag(tag) }) {
                append(match.value)
            }
            position = match.range.last + 1
        }
        append(line.substring(position))
    }
}

/**
 * Images as thumbnails, a tap opening the media viewer on the memo's images at that one; other
 * files by name, a tap sharing the file out.
 */
@Composable
private fun Attachments(memo: Memo) {
    val context = LocalContext.current
    val userState = LocalUserState.current
    val viewModel = LocalNoteListViewModel.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val menuShown = remember { mutableStateOf(false) }
    val (images, files) = memo.resources.partition { it.mimeType?.startsWith("image/") == true }
    val loader = remember(userState) { MediaSource(context, userState.imageRegistry()) }
    if (images.isNotEmpty()) Row(Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp), Arrangement.spacedBy(8.dp)) {
        images.forEachIndexed { page, image ->
            val open = Modifier.size(72.dp).background(MaterialTheme.colorScheme.surfaceVariant)
                .semantics { contentDescription = image.filename }
                .clickable {
                    context.startActivity(Intent(context, MediaViewerActivity::class.java)
                        .putStringArrayListExtra(MediaViewerActivity.EXTRA_URLS, ArrayList(images.map { it.path }))
                        .putExtra(MediaViewerActivity.EXTRA_PAGE, page))
                }
            ComposeCommon.asyncImage(image.path, loader, open, {}, {}, {})
        }
    }
    for (file in files) {
        Text(file.filename, Modifier.clickable(!loading.value) {
            scope.launch { shareResource(context, file, userState, viewModel, loading, menuShown) }
        }.padding(vertical = 4.dp), color = MaterialTheme.colorScheme.primary)
    }
}

/** The image loader's registry: a server's images come through the current account's HTTP client. */
private fun UserState.imageRegistry() =
    Registry(emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), listOf(StateCallback(lazyOf(currentAccount.httpClient), ViewerModel::class, 0)), emptyList<Any>())
