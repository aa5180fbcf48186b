/*
 * Declares a launcher widget made of one full-size, centered row of shortcut buttons.
 * ActionRowContent supplies the buttons, and the companion's key tells MainActivity which screen a
 * button asked for.
 */
package app.widget2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import main.ThemeTextWriter as WidgetAction

class ActionWidget : GlanceAppWidget(2131493509) {
    /**
     * Exact size mode makes Glance build the content for the widget's current size, so the
     * weighted buttons stretch to fit it.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    /**
     * No widget state is read, so the content is the same for every widget id.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            drawContent()
        }
    }

    @Composable
    fun drawContent() {
        Row(
            modifier = GlanceModifier.fillMaxWidth()
                .fillMaxHeight()
                .background(ImageProvider(2131230849)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) { ActionRowContent(this) }
    }

    companion object {
        /**
         * Key for the WidgetAction passed to MainActivity by ActionRowContent's buttons: its name,
         * under the screen-target extra that MainActivity reads.
         */
        val ACTION_EXTRA_KEY = ActionParameters.Key<String>("_extra_screen_target_")
    }
}
