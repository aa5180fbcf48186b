/*
 * Empty subclass that binds V6.a_2 to the type List<? extends PopulatedNoteEntity>.
 */
package backup;

import com.lanvavia.notes.database.entity.PopulatedNoteEntity;

import java.util.List;

public final class NoteListTypeToken extends V6.a_2<List<? extends PopulatedNoteEntity>> {
}
