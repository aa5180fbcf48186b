/*
 * A callback interface that receives EditorActions values through onEvent.
 */
package events;

import app.editor.EditorActions;

public interface EventListener {
    void onEvent(EditorActions editorActions);
}
