/*
 * Gives the note model a name inside the notes state package.
 */
package notes.state

typealias NoteRecord = app.model.Note
