/*
 * Seeds three trashed notes and one kept note through MainStart's note service, then works the
 * trash screen from the Settings tab. It cancels Delete all, restores one note, deletes one
 * forever and finally deletes all, each after its confirmation. After each step the screen's texts
 * and the stored notes are both checked. stored reads the first emission of observeNotes, which
 * includes trashed notes, so every count and title list covers the whole table.
 */
package app.notes

import app.model.Note
import app.ui.settings.MainStart
import app.ui.settings.MainStart.launch
import app.ui.settings.MainStart.step
import com.lanvavia.notes.ScreenReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The trash, from the Settings tab: restore, delete forever and delete all, each after its confirmation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrashScreenTest {
    @After
    fun frameClockBack() = ShadowChoreographer.setPaused(false)

    private val notes get() = MainStart.component.createNoteService()

    private fun stored(): List<Note> = runBlocking { notes.observeNotes().first() }

    @Test
    fun restoreDeleteForeverAndDeleteAllEachAfterTheirConfirmation() {
        runBlocking {
            val service = notes
            for (title in listOf("alpha", "beta", "gamma")) {
                val note = Note(0, title, "", dateCreated = Clock.System.now(), mediaList = emptyList())
                // saveNote returns the new id, which is copied in so that recycleNotes trashes the
                // stored row.
                service.recycleNotes(listOf(note.copy(id = service.saveNote(null, note))), true)
            }
            service.saveNote(null, Note(0, "kept", "", dateCreated = Clock.System.now(), mediaList = emptyList()))
        }
        val activity = launch()
        step(activity, "click=Settings")
        step(activity, "click=Trash") { "gamma" in it }
        var texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("alpha", "beta", "gamma")))
        assertFalse(texts.toString(), "kept" in texts)

        // Cancelling the confirmation deletes nothing.
        step(activity, "click=Delete all")
        step(activity, "click=Cancel")
        assertTrue(ScreenReader.texts(activity).containsAll(listOf("alpha", "beta", "gamma")))
        // Three trashed notes plus the kept one, since observeNotes also returns trashed notes.
        assertEquals(4, stored().size)

        // A tap selects; restore puts the note back with the others.
        step(activity, "click=alpha")
        assertTrue(ScreenReader.texts(activity).toString(), "1 selected" in ScreenReader.texts(activity))
        step(activity, "click=Restore") { "alpha" !in it }
        assertEquals(listOf(false), stored().filter { it.title == "alpha" }.map { it.isTrash })

        // Delete forever, after its confirmation.
        step(activity, "click=beta")
        // The first Delete is the screen's action and the second is the dialog's confirm button
        // with the same label.
        step(activity, "click=Delete")
        step(activity, "click=Delete") { "beta" !in it }
        assertTrue(stored().none { it.title == "beta" })
        assertTrue(ScreenReader.texts(activity).toString(), "gamma" in ScreenReader.texts(activity))

        // Delete all, after its confirmation, empties the trash and keeps the other notes.
        step(activity, "click=Delete all")
        // The confirm button here is labelled Delete, not Delete all.
        step(activity, "click=Delete") { "The trash is empty" in it }
        texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), "The trash is empty" in texts)
        // Sorted, so the check does not depend on storage order. alpha survives because it was
        // restored before delete all.
        assertEquals(listOf("alpha", "kept"), stored().map { it.title }.sorted())
    }
}
