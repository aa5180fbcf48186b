/*
 * Suspended state for SessionOwner.run with one saved value; invokeSuspend stores the result, sets
 * label's sign bit while keeping its low bits, and calls run(null, this) on the captured owner.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public Object result;
    public final SessionOwner owner;

    public OwnerContinuation(SessionOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
