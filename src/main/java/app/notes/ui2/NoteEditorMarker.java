/*
 * Empty marker interface; TaskReorderer casts the value it holds of this type to NoteViewModel.
 */
package app.notes.ui2;

public interface NoteEditorMarker {}
