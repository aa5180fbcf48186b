package app.drawing.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ads.AdConfigHolder
import app.ads.AdFormat
import app.ads2.BannerAdController
import app.compose.util.UiHelpers
import app.event.EventDefaults
import app.event.EventHandler
import app.event.UiEvent
import app.ink.toolbar.AdBannerEffect
import app.logging.LocalEventLogger
import app.model.ColorCategory
import app.navigation.EnterAnimation
import app.navigation.ExitAnimation
import app.navigation.LocalBackStack
import app.ui.Keyed
import app.ui.UiStateProvider

class BannerScreen(private val colorCategory: ColorCategory) : EventHandler, UiStateProvider, Keyed {
    /**
     * The key is generated once per instance and stays fixed for the screen's lifetime.
     */
    override val key: String = generateScreenId(this)

    override fun enterTransition(lastEvent: UiEvent): EnterAnimation = EnterAnimation.None

    override fun isEnabled(): Boolean = true

    override fun exitTransition(lastEvent: UiEvent): ExitAnimation = ExitAnimation.None

    override fun onEvent(event: UiEvent) {
        // Every event goes to the default handling, with nothing screen-specific.
        EventDefaults.handle(event)
    }

    @Composable
    override fun renderContent() {
        val backstack = LocalBackStack.current
        val savedStateHandle = currentSavedStateHandle
        val mediaNav: MediaNavigation = hiltViewModel()
        val eventLogger = LocalEventLogger.current
        val context = LocalContext.current
        // Shared drawing banner controller, created on first use
        val controller = remember {
            val holder = AdConfigHolder.getInstance()
            // An existing controller on the holder is reused. Otherwise one is created and stored,
            // so later screens share it instead of making their own.
            holder.drawingBanner ?: synchronized(holder) {
                BannerAdController(AdFormat.BANNER_DRAWING, "enable_drawing_banner")
                    .also { holder.drawingBanner = it }
            }
        }
        // Held as State, so PanelContent recomposes whenever the controller's state changes.
        val adState = controller.state.collectAsState()
        val config = LocalConfiguration.current
        // The effect is rebuilt only when the configuration, controller or context changes, not on
        // every recomposition.
        val effect = remember(config, controller, context) {
            AdBannerEffect(config, controller, context)
        }
        UiHelpers.handleLifecycleEffect(this, effect)
        bannerButton(
            colorCategory,
            false
        ) { dismiss ->
            PanelContent(
                dismiss = dismiss,
                mediaNav = mediaNav,
                eventLogger = eventLogger,
                savedStateHandle = savedStateHandle,
                targetSection = this,
                backStack = backstack,
                adState = adState
            )
        }
    }
}
