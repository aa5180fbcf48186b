/*
 * Resets the current brush through the stored StateHolder by passing a NoteQueryAction built from
 * the stored long and the value 2. If the current brush is an eraser, nothing changes.
 */
package app.drawing.banner;

import app.notes.query.NoteQueryAction;
import brush.BrushType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tools.StateHolder;

public final class EraserResetAction implements Function0 {
    public final StateHolder viewModel;

    public final long timestamp;

    public EraserResetAction(StateHolder stateHolder, long timestamp) {
        this.viewModel = stateHolder;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        StateHolder viewModel = this.viewModel;
        // The eraser keeps its own settings
        if (viewModel.getCurrentBrush().type != BrushType.ERASER) {
            viewModel.updateCurrentBrush(new NoteQueryAction(this.timestamp, 2));
        }
        return Unit.INSTANCE;
    }
}
