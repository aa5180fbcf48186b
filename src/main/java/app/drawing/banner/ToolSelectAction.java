package app.drawing.banner;

import brush.BrushModifier;
import g0.c0_2;
import g0.f0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tools.StateHolder;

/**
 * Tap handler for one tool slot: index is this handler's slot, and toolIndex holds the shared
 * current selection.
 */
public final class ToolSelectAction implements Function0 {
    public final int index;
    public final Function0 action;
    public final StateHolder viewModel;
    public final BrushModifier tool;
    public final c0_2 toolIndex;

    public ToolSelectAction(int index, Function0 action, StateHolder injectedStateHolder, BrushModifier brushModifier, c0_2 toolIndex) {
        this.index = index;
        this.action = action;
        this.viewModel = injectedStateHolder;
        this.tool = brushModifier;
        this.toolIndex = toolIndex;
    }

    @Override
    public final Object invoke() {
        // Tapping the already selected tool runs the action instead of reselecting it
        if (this.toolIndex.h() == this.index) {
            this.action.invoke();
        } else {
            ((f0_2) this.viewModel.currentBrushState).setValue(this.tool);
            // The brush is set first, then the index, so the next tap on this same slot takes the
            // action branch.
            this.toolIndex.i(this.index);
        }
        return Unit.INSTANCE;
    }
}
