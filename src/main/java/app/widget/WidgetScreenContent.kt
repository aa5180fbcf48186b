package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import cafe.adriel.voyager.transitions.ScreenTransitionContent

// Draws every screen of the transition on the theme's background colour.
val WidgetScreenContent: ScreenTransitionContent = { screen ->
	Box(Modifier.background(LocalAppColors.current.background)) {
		// Content is drawn inside the Box, so the background sits behind each whole screen.
		screen.Content()
	}
}
