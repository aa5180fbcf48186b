/*
 * Shared Sequence with no elements: iteration yields EmptyIterator.INSTANCE, and dropping any
 * count returns the same EMPTY instance.
 */
package collections;

import lists.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // collections.DroppableSequence
    public final Sequence drop(int n) {
        return EMPTY;
    }

    @Override // collections.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
