/*
 * Fills a Glance row with three icon buttons of equal width. Each button starts MainActivity with
 * the name of one WidgetAction (OPEN_TEXT, OPEN_TODO or OPEN_CALENDER) under
 * ActionWidget.ACTION_EXTRA_KEY. ActionWidget's drawContent calls it with its Row's scope.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import main.ThemeTextWriter as WidgetAction
import app.ui4.WidgetIconButton
import com.lanvavia.notes.ui.MainActivity

internal object ActionRowContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // defaultWeight is defined on RowScope, so the buttons must be built inside the passed
        // scope; outside it that modifier would not resolve.
        with(scope) {
            // fillMaxHeight plus defaultWeight gives the three buttons equal shares of the row's
            // width. The extra carries the enum's name as text, e.g. "OPEN_TEXT", not the enum
            // value itself.
            WidgetIconButton(
                2131230948,
                GlanceModifier.fillMaxHeight()
                    .defaultWeight()
                    .padding(12.dp),
                actionStartActivity<MainActivity>(
                    actionParametersOf(
                        ActionWidget.ACTION_EXTRA_KEY to WidgetAction.OPEN_TEXT.name
                    )
                )
            )

            WidgetIconButton(
                2131230947,
                GlanceModifier.fillMaxHeight()
                    .defaultWeight()
                    .padding(12.dp),
                actionStartActivity<MainActivity>(
                    actionParametersOf(
                        ActionWidget.ACTION_EXTRA_KEY to WidgetAction.OPEN_TODO.name
                    )
                )
            )

            WidgetIconButton(
                2131230949,
                GlanceModifier.fillMaxHeight()
                    .defaultWeight()
                    .padding(12.dp),
                actionStartActivity<MainActivity>(
                    actionParametersOf(
                        ActionWidget.ACTION_EXTRA_KEY to WidgetAction.OPEN_CALENDER.name
                    )
                )
            )
        }
    }
}
