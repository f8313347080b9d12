package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// The memo list (home), search, tag and memo detail screens.

@Composable
fun MemosScreen(navController: NavHostController) {}

@Composable
fun SearchScreen(navController: NavHostController) {}

@Composable
fun TagScreen(navController: NavHostController, tag: String) {}

@Composable
fun MemoDetailScreen(navController: NavHostController, memoId: String?) {}
