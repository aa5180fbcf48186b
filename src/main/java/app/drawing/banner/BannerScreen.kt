/*
 * Hosts the drawing editor as a Voyager screen with a drawing banner ad. The banner controller is
 * kept on AdConfigHolder and shared across screens. Its state feeds the editor's ad slot while a
 * BannerLoader effect runs for this screen's time in composition. On finish, a non-null bitmap
 * logs a save event, then the result goes into ScreenResults under this screen's key and the
 * screen pops.
 */
package app.drawing.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.ImageBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.Analytics
import analytics.AnalyticsHolder
import app.ads.AdConfigHolder
import app.ads.AdFormat
import app.ads2.BannerAdController
import app.compose.generateScreenId
import banners.BannerLoader
import app.model.ColorCategory
import app.navigation.ScreenResults
import cafe.adriel.voyager.core.screen.Screen
import app.ui.compose4.trackEvent
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.Navigator

class BannerScreen(private val colorCategory: ColorCategory) : Screen {
    override val key: String = generateScreenId()

    @Composable
    override fun Content() {
        val backstack: Navigator = LocalNavigator.currentOrThrow
        val mediaNav: DrawingViewModel = hiltViewModel()
        val eventLogger = AnalyticsHolder.logger.current as Analytics
        val context = LocalContext.current
        // Shared drawing banner controller, created on first use
        val controller = remember {
            val holder = AdConfigHolder.getInstance()
            // Returns the controller already stored on the holder; only when none exists is one
            // built and saved there for later screens.
            holder.drawingBanner ?: synchronized(holder) {
                BannerAdController(AdFormat.BANNER_DRAWING, "enable_drawing_banner")
                    .also { holder.drawingBanner = it }
            }
        }
        // Held as State, so the banner slot recomposes whenever the controller's state changes.
        val adState = controller.state.collectAsState()
        val config = LocalConfiguration.current
        val effect = remember(config, controller, context) {
            BannerLoader(config, controller, context, 0)
        }
        // Keyed on Unit, so the loader effect starts once on entering composition and is disposed
        // on leaving.
        DisposableEffect(Unit, effect = effect)
        // Back pops with no result; the finish callback casts its untyped value, so anything but
        // an ImageBitmap or null throws ClassCastException.
        drawingScreen(mediaNav.toolState, adState, onBack = backstack::pop) { value ->
            val result = value as ImageBitmap?
            if (result != null) {
                eventLogger.trackEvent("drawing_save")
            }
            // Set even when the result is null, and before popping.
            ScreenResults.set(result, key)
            backstack.pop()
        }
    }
}
