/*
 * Declares the one method that fills the NoteApp application object's injected fields.
 */
package app.di;

import com.lanvavia.notes.NoteApp;

/**
 * Injects NoteApp's fields from the singleton graph; Hilt_NoteApp calls it in onCreate.
 */
public interface NoteAppInjector {
    void injectNoteApp(NoteApp noteApp);
}
