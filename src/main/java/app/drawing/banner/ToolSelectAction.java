/*
 * Handles a tap on one tool slot by comparing the shared toolIndex with this slot's index. A match
 * runs the slot's action; otherwise the slot's brush is selected.
 */
package app.drawing.banner;

import brush.BrushModifier;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tools.StateHolder;

public final class ToolSelectAction implements Function0 {
    public final int index;
    public final Function0 action;
    public final StateHolder viewModel;
    public final BrushModifier tool;
    public final MutableIntState toolIndex;

    public ToolSelectAction(int index, Function0 action, StateHolder injectedStateHolder, BrushModifier brushModifier, MutableIntState toolIndex) {
        this.index = index;
        this.action = action;
        this.viewModel = injectedStateHolder;
        this.tool = brushModifier;
        this.toolIndex = toolIndex;
    }

    @Override
    public final Object invoke() {
        // Tapping the already selected tool runs the action instead of reselecting it
        if (this.toolIndex.getIntValue() == this.index) {
            this.action.invoke();
        } else {
            // Selecting writes the brush first and then the index. With toolIndex 2, a tap on slot
            // 3 sets this tool and makes toolIndex 3, so a second tap on slot 3 runs the action.
            this.viewModel.currentBrushState.setValue(this.tool);
            this.toolIndex.setIntValue(this.index);
        }
        return Unit.INSTANCE;
    }
}
