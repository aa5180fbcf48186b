/*
 * Gives short accessors to the theme: the app palette and Material typography, both read during
 * composition, plus two shared icons.
 */
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppColors
import app.theme.LocalAppColors

@Composable
fun appColors(): AppColors = LocalAppColors.current

@Composable
fun appTypography(): Typography = MaterialTheme.typography

/**
 * A getter, so each read returns the library's icon and nothing is built here.
 */
val AddIcon: ImageVector get() = Icons.Filled.Add

val EmptyNotesIcon: ImageVector get() = Icons.Outlined.Edit
