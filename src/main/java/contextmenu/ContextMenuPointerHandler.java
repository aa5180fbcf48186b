/*
 * Pointer input handler chosen by kind. Kind 0 runs PointerGestures.intercept with a
 * ContextMenuPointerHandler$intercept$2 built from block. Any other kind wraps block in a
 * ScopeBlock and runs it through awaitScope. In both branches a COROUTINE_SUSPENDED result is
 * passed back unchanged so the caller suspends too, and any finished result becomes Unit.
 */
package contextmenu;

import gestures.PointerGestures;

import pointer.PointerInputScope;
import pointer.PointerInputScopeImpl;

import foundation.ScopeBlock;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.util.Unit;

import intrinsics.CoroutineSingletons;

import coroutines.Continuation;

import functions.Function1;

public final class ContextMenuPointerHandler implements PointerInputEventHandler {
    /**
     * Kind 0 selects the intercept branch, and every other value selects the awaitScope branch.
     */
    public final int kind;
    public final Function1 block;

    public ContextMenuPointerHandler(Function1 function1, int kind) {
        this.kind = kind;
        this.block = function1;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContextMenuPointerHandler$intercept$2 contextMenuPointerHandler$intercept$2 = 
                    new ContextMenuPointerHandler$intercept$2(null, this.block);
                Object result = PointerGestures.intercept(pointerInputScope, contextMenuPointerHandler$intercept$2, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                ScopeBlock scopeBlock = new ScopeBlock(null, this.block);
                // This branch requires the scope to be a PointerInputScopeImpl, otherwise the cast
                // throws ClassCastException.
                Object scopeResult = ((PointerInputScopeImpl) pointerInputScope).awaitScope(scopeBlock, continuation);
                return scopeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? scopeResult : Unit.INSTANCE;
        }
    }
}
