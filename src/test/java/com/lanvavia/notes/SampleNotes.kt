/*
 * Builds five fixed notes and stores them through the app's note service. The notes are made once
 * in `all`, with every time an hour offset from one instant. `seed` then saves them
 * oldest-modified first, so the times the service stamps keep the same relative order.
 */
package com.lanvavia.notes

import app.model.ColorCategory
import app.model.Note
import app.model.NoteType
import app.model.Task
import backup.BackupController
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant

/**
 * Five stored notes for the start (`notes`) and the feed and search tests: text and checklist
 * notes, red and blue, one pinned, one locked. Created an hour apart in this order, and saved in
 * another, so that each sort order gives its own order.
 */
object SampleNotes {
    private val t0 = Instant.parse("2026-01-01T08:00:00Z")

    /**
     * Listed in creation order (hours 0 to 4). The modified hours 2, 4, 0, 3, 1 make the save
     * order Diary, Recipes, Groceries, Errands, Holiday plans.
     */
    val all: List<Note> = listOf(
        note("Groceries", "", NoteType.TASK, ColorCategory.NONE, created = 0, modified = 2, tasks = listOf("milk", "bread")),
        note("Holiday plans", "Book the train to the sea", NoteType.TEXT, ColorCategory.BLUE, created = 1, modified = 4, pinned = true, reminder = 30),
        note("Diary", "A secret day", NoteType.TEXT, ColorCategory.NONE, created = 2, modified = 0, locked = true),
        note("Recipes", "Tomato soup with basil", NoteType.TEXT, ColorCategory.RED, created = 3, modified = 1, reminder = 10),
        note("Errands", "", NoteType.TASK, ColorCategory.RED, created = 4, modified = 3, tasks = listOf("call the bank")),
    )

    /**
     * Saves the five notes through the app's note service, in the order of their modified times: a
     * save stamps the time it happens.
     */
    fun seed(notes: BackupController) = runBlocking { all.sortedBy { it.dateModified }.forEach { notes.saveNote(null, it) } }

    /**
     * Every note has id 0, and its HTML content is its plain content. A task's id is the created
     * hour times ten plus the task's place counted from one: Groceries (created 0) gets 1 and 2,
     * and Errands (created 4) gets 41.
     */
    private fun note(
        title: String, content: String, type: NoteType, category: ColorCategory, created: Int, modified: Int,
        pinned: Boolean = false, locked: Boolean = false, reminder: Int? = null, tasks: List<String> = emptyList(),
    ) = Note(
        id = 0, title = title, content = content, htmlContent = content,
        dateCreated = t0 + created.hours, dateModified = t0 + modified.hours, type = type, category = category,
        isPinned = pinned, reminderTime = reminder?.let { t0 + it.hours },
        taskList = tasks.mapIndexed { i, task -> Task(created * 10L + i + 1, 0, task, i, false) },
        mediaList = emptyList(), isArchived = false, isTrash = false, isLocked = locked,
    )
}
