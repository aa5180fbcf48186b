/*
 * Builds the main screen's pages and the bottom bar that drives them through a shared PagerState.
 * The bar highlights the tab whose index equals the pager's current page, and a tap animates the
 * pager there. CalendarPage renders one Page and reports selection mode upward, so the bar can
 * hide. animateBounce runs the tutorial bubble's offset animation.
 */
package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.calendar.ui.CalendarScreen
import app.calendar.ui.CalendarViewModel
import app.flow2.ThemeTextWriter
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.ui.settings.SettingsPage
import app.util.NoteFeedScreen
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import dimens.Dimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import navigation.Page

/**
 * One page of the main screen. [onToggleBottomVisibility] hides the bottom bar (false) while a
 * page needs the whole height, e.g. while notes are being selected.
 */
@Composable
fun CalendarPage(
    page: Page,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onToggleBottomVisibility: (Boolean) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (page) {
            // NoteFeedScreen reports true when selection starts. The negation asks for the bar to
            // be hidden, and false shows it again.
            Page.Notes -> NoteFeedScreen(onToggleSelection = { selecting -> onToggleBottomVisibility(!selecting) })
            Page.Calendar -> {
                // hiltViewModel scopes the view model to the current navigation owner, so it
                // outlives recompositions of this page.
                val viewModel = hiltViewModel<CalendarViewModel>()
                // currentOrThrow needs an enclosing navigator and throws if there is none.
                val openNote = ThemeTextWriter(LocalNavigator.currentOrThrow, 0)
                // collectAsState recomposes the calendar whenever the notes flow emits. A tapped
                // note goes to openNote.
                CalendarScreen(viewModel.notes.collectAsState().value, selectedDate, onDateSelected) { note -> openNote(note) }
            }
            Page.Settings -> SettingsPage()
        }
    }
}

/** One tab for each page; a tap scrolls the pager to that page. */
@Composable
fun BottomNavigationBar(pages: List<Page>, pagerState: PagerState, scope: CoroutineScope) {
    val colors = LocalAppColors.current
    NavigationBar(
        modifier = Modifier.height(Dimens.bottomBarHeight),
        containerColor = colors.background,
        contentColor = colors.onBackground,
    ) {
        // Tabs match pager pages by list position, so pages must be in the pager's order.
        // animateScrollToPage suspends, which is why the tap launches it in scope.
        pages.forEachIndexed { index, page ->
            NavigationBarItem(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                icon = {
                    Icon(
                        imageVector = when (page) {
                            // The when is exhaustive over Page, so a new page also needs an icon
                            // and a label here.
                            Page.Notes -> Icons.Filled.Home
                            Page.Calendar -> Icons.Filled.DateRange
                            Page.Settings -> Icons.Filled.Settings
                        },
                        contentDescription = null,
                    )
                },
                label = {
                    Text(
                        text = stringResource(
                            when (page) {
                                Page.Notes -> R.string.tab_notes
                                Page.Calendar -> R.string.tab_calendar
                                Page.Settings -> R.string.tab_settings
                            }
                        )
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = colors.primary,
                    selectedTextColor = colors.primary,
                    indicatorColor = colors.background,
                    unselectedIconColor = colors.textSecondary,
                    unselectedTextColor = colors.textSecondary,
                ),
            )
        }
    }
}

/** Moves the tutorial bubble back and forth towards the add-note button, until it leaves. */
suspend fun animateBounce(offset: Animatable<Dp, AnimationVector1D>) {
    // The offset animates from its current value to 8 dp and back, 600 ms each way. The call never
    // returns on its own: the caller's coroutine must be cancelled to stop it, and starting it
    // cancels any animation already running on the offset.
    offset.animateTo(
        targetValue = 8.dp,
        animationSpec = infiniteRepeatable(tween(durationMillis = 600), RepeatMode.Reverse),
    )
}
