/*
 * Provides the add-widget screen's top bar, bottom button and selection grid, all sharing one
 * MutableState that holds the chosen WidgetSize. The grid writes that state on tap and outlines
 * the chosen cell. The bottom button reads it and passes a non-null choice to onAddWidget. Nothing
 * is added until the state holds a size.
 */
package app.ui4

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import components.AppButton
import elements.TopBar
import extensions.thenIf
import widgets.WidgetSize

@Composable
fun AddWidgetTopBar(onNavigate: () -> Unit) {
    // The title uses the same string as the bottom button, and the back arrow calls onNavigate.
    TopBar(title = stringResource(R.string.add_widget), onBack = onNavigate)
}

/** Adds the selected widget; does nothing until one is selected. */
@Composable
fun AddWidgetBottomBar(onAddWidget: (WidgetSize) -> Unit, selectedWidget: MutableState<WidgetSize?>) {
    // The button stays enabled even with nothing chosen. In that case the let skips the call, so a
    // tap does nothing.
    AppButton(
        text = stringResource(R.string.add_widget),
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
        onClick = { selectedWidget.value?.let(onAddWidget) },
    )
}

/** The widgets to choose from; a tap selects one. */
@Composable
fun WidgetGrid(padding: PaddingValues, selectedWidget: MutableState<WidgetSize?>, sizes: List<WidgetSize>) {
    // With two fixed columns, the sizes fill the grid row by row in list order.
    LazyVerticalGrid(columns = GridCells.Fixed(2), contentPadding = padding) {
        items(sizes) { size ->
            val shape = RoundedCornerShape(16.dp)
            // The outer 8 dp padding keeps each border clear of its neighbours. The border and the
            // click area wrap the inner 24 dp padding, so the whole outlined box is tappable.
            Text(
                text = stringResource(
                    when (size) {
                        // The when is used as a value and has no else, so every WidgetSize needs a
                        // label here or the code does not compile.
                        WidgetSize.TOOLBAR -> R.string.widget_toolbar
                        WidgetSize.NOTE -> R.string.widget_note
                        WidgetSize.NOTE_SMALL -> R.string.widget_note_small
                    }
                ),
                modifier = Modifier
                    .padding(8.dp)
                    .thenIf(selectedWidget.value == size, Modifier.border(2.dp, LocalAppColors.current.primary, shape))
                    .clickable { selectedWidget.value = size }
                    .padding(24.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
