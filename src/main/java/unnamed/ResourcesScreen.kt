/*
 * Shows the current account's attachments split into images and all other files. ResourcesScreen
 * loads the account's resources, partitions them by MIME type, and hands both lists and the
 * selected-type state to ComposableScreen. ResourceTypeButtons draws the selector that writes that
 * state. resourceGrid fills a staggered grid with image tiles, and resourceList fills a plain list
 * with the other files. Tapping a tile opens MediaViewerActivity over every image's path, starting
 * at the tapped one.
 */
package unnamed

import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import me.obrivel.moememos.R
import me.obrivel.moememos.ui.media.MediaViewerActivity

/** The gallery's resource types: images, and every other file. */
enum class ResourceType(@StringRes val label: Int) { IMAGE(R.string.resources_images), OTHER(R.string.resources_files) }

/** The resources gallery: the current account's attachments, by type (ComposableScreen case 0). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResourcesScreen(navController: NavHostController) {
    val context = LocalContext.current
    // remember keeps one service across recompositions instead of building a new one on each pass.
    val accounts = remember { accountService(context) }
    // The state is null until the flow first emits, so the first frames show no resources.
    val account by accounts.currentAccount.collectAsState(null)
    // Reruns whenever the account changes. A null account, or any result that is not a Success,
    // leaves the list empty rather than failing.
    val resources by produceState(emptyList<Resource>(), account) {
        value = (account?.let { accounts.repositoryOf(it).getAllResources() } as? Success)?.data.orEmpty()
    }
    // This is recomputed only when the loaded list changes. A resource counts as an image only if
    // its MIME type starts with image/, so a null type falls into the other files. For example,
    // the types image/png, application/pdf and null give one image and two files.
    val split = remember(resources) {
        resources.partition { it.mimeType?.startsWith("image/") == true }.let { ArrayList(it.first) to ArrayList(it.second) }
    }
    // IMAGE is preselected. The same state object goes to the selector buttons, which write it.
    val selectedType = remember { mutableStateOf(ResourceType.IMAGE) }
    Scaffold(topBar = {
        TopAppBar({ Text(stringResource(R.string.drawer_resources)) }, navigationIcon = {
            IconButton({ navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.list_back))
            }
        })
    }) { padding ->
        ComposableScreen(split.first, split.second, selectedType, 0).invoke(padding, currentComposer, 0)
    }
}

/** The type selector's buttons (ResourceTypeButtonsContent case 3): one per type, the selected one marked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResourceTypeButtons(scope: SingleChoiceSegmentedButtonRowScope, selectedType: MutableState<Any?>) {
    // entries keeps declaration order, so IMAGE comes first and OTHER second. itemShape uses each
    // index and the count to round only the outer ends of the row.
    val types = ResourceType.entries
    types.forEachIndexed { index, type ->
        scope.SegmentedButton(selectedType.value == type, { selectedType.value = type }, SegmentedButtonDefaults.itemShape(index, types.size)) {
            Text(stringResource(type.label))
        }
    }
}

/** The images' grid (bd case 4): a tap opens the media viewer on that image. */
fun resourceGrid(scope: LazyStaggeredGridScope, images: List<Resource>) {
    scope.itemsIndexed(images) { index, image ->
        val context = LocalContext.current
        // The state is keyed on the path, so a reused grid cell loads its new image instead of
        // keeping the previous bitmap.
        val bitmap by produceState<ImageBitmap?>(null, image.path) {
            // Any load error is caught and leaves the bitmap null, and the tile then shows the
            // filename instead.
            value = runCatching { MediaSource(context, null).load(image.path) }.getOrNull()
        }
        // The viewer gets the paths of all images in grid order, with the tapped index as the
        // starting page. For example, tapping the third image opens page 2.
        val open = {
            context.startActivity(Intent(context, MediaViewerActivity::class.java)
                .putStringArrayListExtra(MediaViewerActivity.EXTRA_URLS, ArrayList(images.map { it.path }))
                .putExtra(MediaViewerActivity.EXTRA_PAGE, index))
        }
        // Tiles are square on the surface-variant colour, so each keeps its place in the grid
        // before its bitmap arrives.
        Box(Modifier.aspectRatio(1f).background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = open)) {
            // Crop fills the square without distorting the image, cutting off whatever overflows.
            bitmap?.let { Image(it, image.filename, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
                ?: Text(image.filename, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The other files' list (bd case 5), by name. */
fun resourceList(scope: LazyListScope, files: List<Resource>) {
    // Each file gets one row showing only its name, in the order the repository returned them.
    scope.items(files) { ListItem(headlineContent = { Text(it.filename) }) }
}
