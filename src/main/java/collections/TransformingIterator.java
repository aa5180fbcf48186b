/*
 * Mapping iterator that applies the owner's predicate field, used as a Function1, to each source
 * element, making one call per next. hasNext defers to the source, and removal is refused.
 */
package collections;

import functions.Function1;

import markers.KMutableIterator;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, KMutableIterator {
    public final Iterator iterator;
    public final SequenceHolder owner;

    public TransformingIterator(SequenceHolder sequenceHolder) {
        this.owner = sequenceHolder;
        // The source iterator is taken once at construction, so this iterator walks one pass of
        // the owner's sequence.
        this.iterator = ((Sequence) sequenceHolder.sequence).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return ((Function1) this.owner.predicate).invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
