@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import app.model.Note
import app.model.UserPreference
import app.model.MediaType
import app.model.SortOrder
import app.model.ViewType
import app.preferences.AppTheme
import app.preferences.NoteSorting
import app.preferences.NoteViewType
import app.preferences.UserPreferences
import app.theme.AppColor
import app.backup.ui.SuccessState
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects the transformation in emit. Any value outside 0 to 5 falls through to the image
 * branch.
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards only non-null values.
                if (value != null) downstream.emit(value)
            }
            1 -> {
                // Maps the entity to a note; a deleted note is sent as null.
                val input = value as PopulatedNoteEntity?
                val mapped = input?.toNoteModel()
                // Mapping runs first. The result is kept only when the note is present and not
                // deleted, so a null entity and a deleted note both emit null.
                downstream.emit(mapped?.takeIf { input?.note?.isDeleted == false })
            }
            2 -> {
                // Maps the entity list to notes.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<PopulatedNoteEntity>
                val notes = list.toNoteModels()
                downstream.emit(notes)
            }
            // 3 (the stored preferences as the app's model) is UserPreference.preferencesFlow (app/preferences/UserPreference.kt), in the build.
            // UnInitialized and Final are treated as states that cannot reach this point and
            // surface as IllegalStateException.
            4 -> {
                // Unwraps the data store state: read errors are rethrown, data is forwarded.
                when (val state = value as State<*>) {
                    is ReadException<*> -> throw state.readException
                    is UnInitialized, is Final<*> -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    is Data<*> -> downstream.emit(state.value)
                }
            }
            5 -> {
                // Collects the distinct categories of the notes.
                val notes = value as List<Note>
                // distinct keeps the first occurrence of each category, so the result follows the
                // order of the notes list.
                downstream.emit(notes.map { it.category }.distinct())
            }
            else -> {
                // Emits the note's images, sorted, as a success state.
                val note = value as Note?
                val mediaList = note?.mediaList
                    ?.filter { it.type == MediaType.IMAGE }
                    ?: emptyList()
                // A null note, or one without images, still emits a SuccessState with an empty
                // list. sortedBy is stable, so images with equal positions keep their order.
                downstream.emit(SuccessState(mediaList.sortedBy { it.position }))
            }
        }
    }
}
