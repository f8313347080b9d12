package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

// The memo editor: a new memo (input), an existing one (edit?memoId=) and one from a share.

@Composable
fun InputScreen(navController: NavHostController) {}

@Composable
fun EditScreen(navController: NavHostController, memoId: String?) {}

@Composable
fun ShareScreen(shareContent: MutableState<ShareContent?>) {}
