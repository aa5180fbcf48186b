/*
 * Continuation frame for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of label, and re-enters BaseDecoder.reenter with this frame so it resumes where it
 * suspended.
 */
package contextmenu;

import pointer.PointerOwner;

import continuations.ContinuationBase;

import coroutines.Continuation;

import xa.BaseDecoder;

public final class ContextMenuContinuation extends ContinuationBase {
    public PointerOwner owner;
    public Object result;
    public int label;

    public ContextMenuContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BaseDecoder.reenter(null, this);
    }
}
