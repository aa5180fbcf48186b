/*
 * Lazily yields the elements of the owner's wrapped Iterable for which the owner's predicate
 * returns true. hasNext and next look ahead through advance only when no lookahead is pending, and
 * the state field records whether an element is buffered. For example, with source [1, 2, 3] and
 * an even-number test, hasNext buffers 2; next returns it; a further next consumes 3, finds
 * nothing and throws.
 */
package collections;

import misc.Predicate;

import markers.KMutableIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, KMutableIterator {
    public final Iterator iterator;
    public final SequenceHolder owner;
    /**
     * Lookahead state: -1 means not yet looked ahead, 1 means nextItem holds a match, and 0 means
     * the source is exhausted.
     */
    public int state = -1;
    public Object nextItem = null;

    public FilteringIterator(SequenceHolder sequenceHolder) {
        this.owner = sequenceHolder;
        // The owner's sequence must be a SequenceWrapper whose value is an Iterable, otherwise the
        // casts fail here.
        this.iterator = ((Iterable) ((SequenceWrapper) sequenceHolder.sequence).value).iterator();
    }

    /**
     * Pulls source elements until one passes the predicate or the source runs out, setting state
     * to 1 or 0 respectively.
     */
    public final void advance() {
        while (true) {
            Iterator iterator = this.iterator;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (((Boolean) ((Predicate) this.owner.predicate).invoke(next)).booleanValue()) {
                    this.nextItem = next;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        // State 1 hands out the buffered match and resets to -1, so the next call looks ahead
        // again; the buffer is cleared so it holds no reference.
        if (this.state != 0) {
            Object obj = this.nextItem;
            this.nextItem = null;
            this.state = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
