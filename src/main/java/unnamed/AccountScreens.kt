package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

// The add-account and login screens.

@Composable
fun AddAccountScreen(navController: NavHostController) {}

@Composable
fun LoginScreen(navController: NavHostController) {}
