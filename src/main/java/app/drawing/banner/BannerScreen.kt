package app.drawing.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.Analytics
import analytics.AnalyticsHolder
import app.compose.generateScreenId
import app.model.ColorCategory
import app.navigation.ScreenResults
import app.ui.Keyed
import app.ui.compose4.trackEvent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import navigation.BackStack

class BannerScreen(private val colorCategory: ColorCategory) : Keyed {
    /**
     * The key is generated once per instance and stays fixed for the screen's lifetime.
     */
    override val key: String = generateScreenId()

    @Composable
    override fun Content() {
        val backstack: BackStack = LocalNavigator.currentOrThrow
        val mediaNav: DrawingViewModel = hiltViewModel()
        val eventLogger = AnalyticsHolder.logger.current as Analytics
        drawingScreen(mediaNav.toolState, onBack = backstack::pop) { value ->
            // A null bitmap is still stored and the screen still pops. Only a non-null result
            // counts as a save.
            val result = value as ImageBitmap?
            if (result != null) {
                eventLogger.trackEvent("drawing_save")
            }
            ScreenResults.set(result, key)
            backstack.pop()
        }
    }
}
