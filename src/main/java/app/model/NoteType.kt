package app.model

/** What a note holds: rich text, or a checklist of tasks. */
enum class NoteType { TEXT, TASK }
