package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// The resources gallery: the account's attachments.

@Composable
fun ResourcesScreen(navController: NavHostController) {}
