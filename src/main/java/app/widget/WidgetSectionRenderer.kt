/*
 * Holds reusable composable lambdas: the widget navigator's animated screen host and two section
 * headers for lazy lists.
 */
package app.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.transition.WidgetScreenTransition
import app.ui4.SectionText
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.ScreenTransition
import com.lanvavia.notes.R

object WidgetSectionRenderer {
	/**
	 * Each screen is disposed as soon as its transition ends and is drawn through
	 * WidgetScreenContent.
	 */
	val NAVIGATION: @Composable (Navigator) -> Unit = { navigator ->
		ScreenTransition(
			navigator,
			WidgetScreenTransition(),
			disposeScreenAfterTransitionEnd = true,
			content = WidgetScreenContent,
		)
	}

	/**
	 * Header text comes from string resources, so it follows the device locale.
	 */
	val FIRST_ITEM: @Composable LazyItemScope.() -> Unit = {
		SectionText(stringResource(R.string.in_du))
	}

	val SECOND_ITEM: @Composable LazyItemScope.() -> Unit = {
		SectionText(stringResource(R.string.screen_security_label))
	}
}
