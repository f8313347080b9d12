/*
 * A memo editor shared by three routes: a new memo, an existing memo by id, and content shared in
 * from another app. MemoEditor holds all its state in remembered Compose states and reads the view
 * model's dependencies from the application's AppModule. It starts DocumentLoadCoroutine once with
 * the states to fill. Closing or going back runs LoadScreenDataJob, and the send button runs
 * AccountSyncTask with a callback that reloads the memo list and pops the screen. EditorTextState
 * and CompiledTextState both adapt the single TextFieldValue state, so every helper edits the same
 * text the field shows.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.R

// The memo editor: a new memo (input), an existing one (edit?memoId=) and one from a share.

@Composable
fun InputScreen(navController: NavHostController) = MemoEditor(navController, null, null)

/**
 * A null memoId makes this the same as InputScreen.
 */
@Composable
fun EditScreen(navController: NavHostController, memoId: String?) = MemoEditor(navController, memoId, null)

/**
 * A missing share still opens the editor in share mode, with empty text and no files, since only a
 * non-null share marks it as shared.
 */
@Composable
fun ShareScreen(shareContent: MutableState<ShareContent?>) =
    MemoEditor(LocalNavController.current, null, shareContent.value ?: ShareContent("", emptyList()))

/** The editor's text as ValueAction and DocumentLoadCoroutine hold it, kept in the field's own state. */
class EditorTextState(private val source: MutableState<TextFieldValue>) : MutableState<EditorValue> {
    // Each read builds a new EditorValue from the field's current text and selection. Each write
    // replaces the whole TextFieldValue, which drops any composition range in progress.
    override var value: EditorValue
        get() = source.value.let { EditorValue(it.text, TextRanges.range(it.selection.start, it.selection.end)) }
        set(value) {
            // Reads the selection as start in the high 32 bits and end in the low 32 bits.
            // Example: (2 shl 32) or 5 becomes TextRange(2, 5).
            source.value = TextFieldValue(value.text.text, TextRange((value.selection shr 32).toInt(), value.selection.toInt()))
        }

    // Destructuring gives the current value and a setter that writes through to the field's state.
    override fun component1() = value

    override fun component2(): (EditorValue) -> Unit = { value = it }
}

/** The field's text as LoadScreenDataJob reads it (the compiled TextFieldValue, eu4). */
class CompiledTextState(private val source: MutableState<TextFieldValue>) : MutableState<eu4> {
    /**
     * The same adapter as EditorTextState, over the same text state, for the eu4 type that
     * LoadScreenDataJob takes.
     */
    override var value: eu4
        get() = source.value.let { eu4(dk(it.text), TextRanges.range(it.selection.start, it.selection.end)) }
        set(value) {
            source.value = TextFieldValue(value.a.j, TextRange((value.b shr 32).toInt(), value.b.toInt()))
        }

    /**
     * Destructuring behaves as in EditorTextState.
     */
    override fun component1() = value

    override fun component2(): (eu4) -> Unit = { value = it }
}

/**
 * A shorthand for mutableStateOf with its default structural-equality policy.
 */
private fun <T> state(value: T) = mutableStateOf(value)

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MemoEditor(navController: NavHostController, memoId: String?, share: ShareContent?) {
    val context = LocalContext.current
    // Casts the application's component to AppModule, which throws if the component is of another
    // type.
    val module = (context.applicationContext as MoeMemosApp).component as AppModule
    // The factory runs only when this owner has no MemoInputViewModel yet, so the providers are
    // read once per owner.
    val viewModel = viewModel {
        MemoInputViewModel(module.accountProvider.get() as AccountService, module.settingsProvider.get() as SettingsStore, context.applicationContext)
    }
    // Throws if no NoteListViewModel was provided above this screen.
    val listViewModel = LocalNoteListViewModel.current
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val messages = remember { MessageHost(context) }
    val focus = remember { FocusRequester() }
    val shared = share != null

    // These states are only remembered, not saved, so they last across recompositions but start
    // over when the editor leaves and reenters composition.
    val text = remember { state(TextFieldValue("")) }
    // Edits made through editorText land in text, which the TextField displays.
    val editorText = remember { EditorTextState(text) }
    val visibility = remember { state(OwnerHolder(null)) }
    val memo = remember { state<Memo?>(null) }
    val pending = remember { state<PendingRequest?>(null) }
    val original = remember { state<String?>(null) }
    val memoKey = remember { state(memoId) }
    val loaded = remember { state(false) }
    val done = remember { state(false) }
    val saved = remember { state(false) }
    val folder = remember { state<Any?>(null) }
    val tags = remember { state<Any?>(null) }
    val place = remember { state(PlaceSelection(null)) }
    val location = remember { LocationStates() }
    val isShare = remember { state(shared) }
    // The share mode is fixed from the route when the editor is first composed.
    val mode = remember { state(EditorModeState(shared)) }

    // Keyed on Unit, it runs once per entry into composition and is cancelled when the editor
    // leaves.
    LaunchedEffect(Unit) {
        DocumentLoadCoroutine(
            viewModel, null, memoId, share, CursorUtil(focus), memoKey, original, loaded, memo, folder,
            editorText, tags, visibility, this, messages, done,
        ).run()
    }
    // An opened memo brings its place along.
    LaunchedEffect(memo.value?.identifier) {
        // A memo without a location leaves the place and form as they are.
        memo.value?.location?.let {
            place.value = PlaceSelection(it)
            location.show(it)
        }
    }

    // Launched in the composable's scope, so it is cancelled if the editor leaves composition
    // first. The close button and the back gesture share it.
    val leave: () -> Unit = {
        scope.launch {
            LoadScreenDataJob(
                viewModel, viewModel.draftKey.orEmpty(), memo.value, listViewModel, navController, scope,
                CompiledTextState(text), saved, memo, visibility, mode, loaded,
            ).invoke(this)
        }
    }
    BackHandler(onBack = leave)

    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row {
            IconButton(onClick = leave) { Icon(Icons.Filled.Close, stringResource(R.string.editor_close)) }
            // The tag and checklist buttons both edit through editorText, each choosing its action
            // by the number passed to ValueAction.
            TextButton(onClick = { ValueAction(editorText, 26).invoke() }) { Text(stringResource(R.string.editor_tag)) }
            IconButton(onClick = { ValueAction(editorText, 27).invoke() }) {
                Icon(Icons.Filled.CheckCircle, stringResource(R.string.editor_checklist))
            }
            LocationButton(place, location)
            VisibilityMenu(visibility)
            // The place and pending request are set before the launch so AccountSyncTask reads
            // them. An unparsable form yields a null place. Example: latitude "12.5" with an empty
            // longitude saves no place.
            IconButton(onClick = {
                // The memo carries what the location form holds.
                place.value = PlaceSelection(location.place())
                // An opened memo is saved as its edit.
                pending.value = memo.value?.let { PendingRequest(it.identifier) }
                scope.launch {
                    // The first argument runs once saving is done: it reloads the list in the
                    // list's own scope, then leaves the editor.
                    AccountSyncTask(
                        { listViewModel.refreshAfterSave(); navController.popBackStack() }, viewModel, null, text,
                        isShare, pending, memo, visibility, place, saved, { keyboard?.hide() }, messages,
                    ).invoke(this)
                }
            }) { Icon(Icons.Filled.Send, stringResource(R.string.editor_save)) }
        }
        // Dropped text replaces the selection. Example: "abcd" with 1..3 selected and "X" dropped
        // becomes "aXd" with the cursor at 2.
        val clipReader = remember {
            ClipTextReader(object : (Any?) -> Any? {
                override fun invoke(p1: Any?): Any? {
                    editorText.value = EditorActions.insertMarker(editorText.value, p1 as String)
                    return Unit
                }
            })
        }
        // Remembered so the modifier keeps the same target across recompositions.
        val dropTarget = remember {
            object : DragAndDropTarget {
                override fun onDrop(event: DragAndDropEvent) = clipReader.onDrop(DragSource(event.toAndroidDragEvent()))
            }
        }
        // weight(1f) gives the field the column's remaining height, and every drag is accepted as
        // a possible drop.
        TextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().weight(1f).focusRequester(focus)
                .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget),
        )
        // Shows the chosen place's placeholder text under the field.
        place.value.place?.let { Text(it.placeholder) }
        for (resource in viewModel.attachments) Text(resource.filename)
    }
}

/** The list reloads in its own scope, which outlives the editor that is closing. */
private fun NoteListViewModel.refreshAfterSave() {
    viewModelScope.launch { refresh() }
}

/** The editor's location in the states of LocationFetcher's mode 1, as its form edits it. */
private class LocationStates {
    val coordinates = mutableStateOf<Any?>("")
    val latitude = mutableStateOf<Any?>("")
    val longitude = mutableStateOf<Any?>("")
    val loading = mutableStateOf<Any?>(false)
    val status = mutableStateOf<Any?>(null)

    /** The place the form holds, once its latitude and longitude are numbers. */
    fun place(): Location? {
        // Both fields must parse as numbers. Example: "48.2" gives 48.2, while "abc" or "" makes
        // the whole place null.
        val lat = (latitude.value as String).toDoubleOrNull() ?: return null
        val lon = (longitude.value as String).toDoubleOrNull() ?: return null
        return Location(coordinates.value as String, lat, lon)
    }

    /** Fills the form with a place, or clears it. */
    fun show(place: Location?) {
        // Clearing writes empty strings, not null, so the String casts in place() still succeed.
        coordinates.value = place?.placeholder.orEmpty()
        latitude.value = place?.latitude?.toString().orEmpty()
        longitude.value = place?.longitude?.toString().orEmpty()
        // Resetting status clears any earlier message.
        status.value = null
    }
}

/** Opens the location form (HomeScreenContent) in a dialog; its fetch asks for the permissions first. */
@Composable
private fun LocationButton(place: MutableState<PlaceSelection>, location: LocationStates) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val open = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val placeState = place.let { it as MutableState<Any?> }
    // The permission callback needs fetch, which can only be built after the launcher exists. It
    // is assigned just below on every composition, before any result can arrive.
    lateinit var fetch: LocationFetchAction
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // One granted permission is enough. Example: coarse granted and fine denied still fetches.
        if (true in it.values) fetch.fetch() else location.status.value = R.string.location_permission_denied
    }
    fetch = LocationFetchAction(
        context, permissions, scope, location.loading, location.status, location.latitude, location.longitude,
        location.coordinates, placeState,
    )
    // Removing clears both the form and the chosen place.
    val remove = remember {
        object : (Any?) -> Any? {
            override fun invoke(p1: Any?): Any {
                location.show(null)
                place.value = PlaceSelection(null)
                return Unit
            }
        }
    }
    IconButton(onClick = { open.value = true }) { Icon(Icons.Filled.LocationOn, stringResource(R.string.editor_location)) }
    if (open.value) {
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.editor_close)) } },
            text = {
                HomeScreenContent(
                    context, scope, location.latitude, location.longitude, location.coordinates, permissions,
                    place.value.place, remove, location.loading, location.status, placeState,
                ).invoke(currentComposer, 0)
            },
        )
    }
}

@Composable
private fun VisibilityMenu(visibility: MutableState<OwnerHolder>) {
    val open = remember { mutableStateOf(false) }
    // The button is labelled with the visibility currently chosen.
    TextButton(onClick = { open.value = true }) { Text(visibilityLabel(visibility.value.visibility)) }
    DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
        // One menu item is offered for each Visibility value.
        for (option in Visibility.entries) {
            DropdownMenuItem(text = { Text(visibilityLabel(option)) }, onClick = {
                visibility.value = OwnerHolder(option)
                open.value = false
            })
        }
    }
}

@Composable
private fun visibilityLabel(visibility: Visibility) = stringResource(
    when (visibility) {
        Visibility.PUBLIC -> R.string.visibility_public
        Visibility.PROTECTED -> R.string.visibility_protected
        Visibility.PRIVATE -> R.string.visibility_private
    }
)
