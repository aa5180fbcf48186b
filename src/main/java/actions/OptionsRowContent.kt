/*
 * Renders one of three kinds of list content from the same items and click callback. The choice is
 * made by kind each time the instance is invoked as a composable. The items list is generic, and
 * each branch casts its elements to the type it expects, so a caller must pair kind with a
 * matching element type or a ClassCastException is thrown during composition. Each branch wraps
 * clicks per element and forwards the original element to onItemClick. The file-level photosIcon
 * holds the vector for the image option and is shared by every instance.
 */
package actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.PlayArrow
import app.model.ColorCategory
import app.model.Note
import app.notes.home.NoteFilter
import app.ui.compose3.EmptyNotesMessage
import xa.NotesList as NoteList
import app.ui.util.CheckboxRow
import app.ui.util.FilterOption

/**
 * kind 0 renders color checkboxes, kind 1 renders the kind options, any other kind renders the
 * note list. p1 is read only in that last case.
 */
class OptionsRowContent<T>(
    private val kind: Int,
    private val items: List<T>,
    private val onItemClick: (T) -> Unit
) {

    /**
     * kind is fixed at construction, so every composition of an instance takes the same branch;
     * only p1 and the state read inside that branch can vary between calls.
     */
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Emits one row per entry in list order; an empty list emits nothing.
                items.forEach { entry ->
                    val color = entry as ColorCategory
                    // The callback is copied to a local before the key group, and the click lambda
                    // below captures that local together with the entry.
                    val currentOnItemClick = onItemClick

                    // Keying by the category name ties each row's composition state to that name
                    // instead of to its position, so reordering items moves the rows' state with
                    // them.
                    key(color.name) {
                        val onSelect = { currentOnItemClick(entry) }

                        // Every row gets false as its first argument and null as its last, so rows
                        // differ only in color and click handler.
                        CheckboxRow(false, color, onSelect, null)
                    }
                }
            }
            1 -> {
                // Each element is cast to Kind, and its name keys the group the same way as in the
                // color branch.
                items.forEach { filter ->
                    val filterValue = filter as Kind

                    key(filterValue.name) {
                        // Used as an expression, this when must cover every Kind value, so adding a
                        // value will not compile until a branch is added here.
                        val (iconVector, labelText) = when (filterValue) {
                            // Each branch pairs an icon with a label looked up by resource id, and
                            // the pair is destructured into iconVector and labelText.
                            Kind.DRAWING -> {
                                val vec = Icons.Filled.Create
                                // stringResource resolves the id against the current
                                // configuration, so the label follows the active locale and
                                // recomposes when it changes.
                                val txt = stringResource(2131820717)
                                vec to txt
                            }
                            Kind.AUDIO -> {
                                val vec = Icons.Filled.PlayArrow
                                val txt = stringResource(2131821076)
                                vec to txt
                            }
                            Kind.IMAGE -> {
                                // The photos icon is built on first use and cached.
                                var vec = photosIcon
                                // photosIcon lives at file level, so the builder runs only on an
                                // IMAGE render that finds it null, and later renders by any
                                // instance reuse the stored vector.
                                if (vec == null) {
                                    // Both the default size and the viewport are 32, so at default
                                    // size one path unit maps to one dp.
                                    vec = ImageVector.Builder(
                                        name = "Photos",
                                        defaultWidth = 32.0.dp,
                                        defaultHeight = 32.0.dp,
                                        viewportWidth = 32f,
                                        viewportHeight = 32f
                                    ).apply {
                                        // This is the first of three paths. All three share the
                                        // same fill, stroke color, 2-unit width, miter join and
                                        // miter limit, and only the third uses a round line cap.
                                        path(
                                            fill = SolidColor(Color(0)),
                                            stroke = SolidColor(Color(0xFF333333)),
                                            strokeLineWidth = 2f,
                                            strokeLineCap = StrokeCap.Butt,
                                            strokeLineJoin = StrokeJoin.Miter,
                                            strokeLineMiter = 4f
                                        ) {
                                            moveTo(28f, 15.9998f)
                                            curveTo(28f, 10.3431f, 28f, 7.5148f, 26.2432f, 5.7568f)
                                            curveTo(24.484f, 4f, 21.6569f, 4f, 16.0002f, 4f)
                                            curveTo(10.3434f, 4f, 7.5151f, 4f, 5.7583f, 5.7568f)
                                            curveTo(4.0003f, 7.516f, 4.0003f, 10.3431f, 4.0003f, 15.9998f)
                                            curveTo(4.0003f, 21.6566f, 4.0003f, 24.4849f, 5.7583f, 26.2417f)
                                            curveTo(7.5139f, 27.9997f, 10.3434f, 27.9997f, 16.0002f, 27.9997f)
                                            curveTo(21.6569f, 27.9997f, 24.4852f, 27.9997f, 26.2432f, 26.2417f)
                                            curveTo(28f, 24.4861f, 28f, 21.6566f, 28f, 15.9998f)
                                            close()
                                        }
                                        path(
                                            fill = SolidColor(Color(0)),
                                            stroke = SolidColor(Color(0xFF333333)),
                                            strokeLineWidth = 2f,
                                            strokeLineCap = StrokeCap.Butt,
                                            strokeLineJoin = StrokeJoin.Miter,
                                            strokeLineMiter = 4f
                                        ) {
                                            moveTo(11.1996f, 13.5997f)
                                            curveTo(9.8742f, 13.5997f, 8.7997f, 12.5252f, 8.7997f, 11.1998f)
                                            curveTo(8.7997f, 9.8743f, 9.8742f, 8.7998f, 11.1996f, 8.7998f)
                                            curveTo(12.5251f, 8.7998f, 13.5996f, 9.8743f, 13.5996f, 11.1998f)
                                            curveTo(13.5996f, 12.5252f, 12.5251f, 13.5997f, 11.1996f, 13.5997f)
                                            close()
                                        }
                                        // This path has no close call, so it stays open and its
                                        // two ends take the round caps set above.
                                        path(
                                            fill = SolidColor(Color(0)),
                                            stroke = SolidColor(Color(0xFF333333)),
                                            strokeLineWidth = 2f,
                                            strokeLineCap = StrokeCap.Round,
                                            strokeLineJoin = StrokeJoin.Miter,
                                            strokeLineMiter = 4f
                                        ) {
                                            moveTo(28f, 16.5998f)
                                            lineTo(25.8976f, 14.7603f)
                                            curveTo(25.3707f, 14.2996f, 24.6884f, 14.0563f, 23.9888f, 14.0797f)
                                            curveTo(23.2892f, 14.1031f, 22.6247f, 14.3914f, 22.1297f, 14.8863f)
                                            lineTo(16.9817f, 20.0342f)
                                            curveTo(16.5823f, 20.4336f, 16.0547f, 20.6793f, 15.4919f, 20.728f)
                                            curveTo(14.9291f, 20.7767f, 14.3672f, 20.6254f, 13.905f, 20.3006f)
                                            lineTo(13.5462f, 20.0486f)
                                            curveTo(12.8795f, 19.5803f, 12.0737f, 19.3521f, 11.2604f, 19.4011f)
                                            curveTo(10.4472f, 19.4502f, 9.6747f, 19.7736f, 9.0691f, 20.3186f)
                                            lineTo(5.2003f, 23.7997f)
                                        }
                                    }.build()
                                    // Storing the vector here lets every later IMAGE render skip
                                    // the builder.
                                    photosIcon = vec
                                }
                                val txt = stringResource(2131821061)
                                vec to txt
                            }
                            Kind.TASK -> {
                                val vec = Icons.AutoMirrored.Filled.List
                                val txt = stringResource(2131820669)
                                vec to txt
                            }
                        }

                        // Unlike the color branch, this lambda reads onItemClick directly and
                        // passes the element uncast.
                        val onSelect = { onItemClick(filter) }

                        val label = labelText

                        FilterOption(iconVector, label, onSelect)
                    }
                }
            }
            else -> {
                // p1 must be a non-null PaddingValues here; any other value throws
                // ClassCastException.
                val paddingValues = p1 as PaddingValues

                val modifier = Modifier
                    .padding(paddingValues)

                Column(modifier = modifier) {
                    // An empty list shows EmptyNotesMessage with NoteFilter.ACTIVE whatever filter
                    // produced the items. Otherwise the list and the callback are cast to the note
                    // types and handed to NoteList.
                    if (items.isEmpty())
                        EmptyNotesMessage(NoteFilter.ACTIVE)
                    else
                        @Suppress("UNCHECKED_CAST")
                        NoteList(items as List<Note>, onItemClick as (Note) -> Unit)
                }
            }
        }
    }
}

/**
 * Cache for the image option's vector. It starts null, is set once the vector is first built, and
 * nothing in this file resets it.
 */
private var photosIcon: ImageVector? = null
