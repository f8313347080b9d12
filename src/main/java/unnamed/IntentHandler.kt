/*
 * Hosts the app's navigation graph in Compose and turns incoming intents and user-state navigation
 * events into route changes. Style creates the NavHostController, publishes it through
 * defaultStyle, and renders AppNavHost with a remembered shareContent state. handleIntent writes
 * that state for share intents before navigating to "share". A change of account key reruns the
 * account change handler, and each new intent from MainActivity is handled once and then cleared.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.obrivel.moememos.MainActivity

object IntentHandler {
    /**
     * The default throws, so reading this local outside the CompositionLocalProvider in Style
     * fails at once instead of returning a fallback.
     */
    val defaultStyle = staticCompositionLocalOf<NavHostController> {
        error("No NavHostController provided")
    }

    @Composable
    fun Style() {
        val navController = rememberNavController()
        val userState = LocalUserState.current
        val noteListViewModel = LocalNoteListViewModel.current
        val context = LocalContext.current
        val accountChangeHandler = rememberAccountChangeHandler()
        val accountKey = userState.accountKey.value

        // Keyed on accountKey, so the handler runs again only when the account changes, not on
        // every recomposition.
        LaunchedEffect(accountKey) {
            accountChangeHandler(context, userState)
        }

        // remember keeps a pending share across recompositions; it starts as null until a share
        // intent fills it.
        val shareContent = remember { mutableStateOf<ShareContent?>(null) }

        CompositionLocalProvider(defaultStyle provides navController) {
            AppNavHost(navController, shareContent)
        }

        // Keyed on Unit, so a single collector lives for the whole composition and navigates to
        // every route it receives.
        LaunchedEffect(Unit) {
            userState.navigationEvents.collect { route -> navController.navigate(route) }
        }

        // The activity exposes the intent it was started or resumed with
        val activity = context as? MainActivity
        val intent = activity?.intentState?.value
        // Clearing intentState after handling stops the same intent from being processed twice;
        // the key then becomes null, which the null check skips.
        LaunchedEffect(intent) {
            if (intent != null) {
                handleIntent(navController, noteListViewModel, shareContent, intent)
                activity?.intentState?.value = null
            }
        }
    }

    suspend fun handleIntent(
        navController: NavHostController,
        noteListViewModel: NoteListViewModel,
        shareContent: MutableState<ShareContent?>,
        intent: Intent,
    ) {
        // An intent with no action is ignored.
        when (intent.action ?: return) {
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                val uri = arrayListOf<Uri>()

                if (intent.action == Intent.ACTION_SEND) {
                    // API 34 and above use the typed overload; older versions use the deprecated
                    // untyped call and cast, so any extra that is not a Uri is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    }?.let(uri::add)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                    }?.filterIsInstance<Uri>()?.let(uri::addAll)
                }

                // Missing text becomes "", and the list may be empty; for example, a plain-text
                // share yields ShareContent(text, []).
                shareContent.value = ShareContent(
                    text.orEmpty(),
                    uri,
                )

                navController.navigate("share")
            }

            Intent.ACTION_VIEW -> {
                // Only the "search" and "compose" extras navigate; any other value leaves the
                // screen unchanged.
                when (intent.getStringExtra("action")) {
                    "search" -> navController.navigate("search")
                    "compose" -> navController.navigate("input")
                }
            }

            "me.obrivel.moememos.action.EDIT_MEMO" -> {
                // A missing memoId ends handling without any navigation.
                val memoId = intent.getStringExtra("memoId") ?: return
                // syncNotes is called before the lookup, so the check below reads items after
                // syncing.
                noteListViewModel.syncNotes()

                // A memo already in the list opens the editor; an unknown id falls back to the
                // detail screen.
                val memoExists = noteListViewModel.items.any { it.identifier == memoId }
                if (memoExists) {
                    navigateToMemoEdit(navController, memoId)
                } else {
                    // Uri.encode keeps ids containing characters such as & or ? from breaking the
                    // route's query string.
                    navController.navigate("memo-detail?memoId=${Uri.encode(memoId)}")
                }
            }
            "me.obrivel.moememos.action.VIEW_MEMO" -> {
                val memoId = intent.getStringExtra("memoId") ?: return
                noteListViewModel.syncNotes()

                navController.navigate("memo-detail?memoId=${Uri.encode(memoId)}")
            }
            "me.obrivel.moememos.action.NEW_MEMO" -> {
                navController.navigate("input")
            }
        }
    }
}
