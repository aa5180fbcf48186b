/*
 * Sequence that skips the first count elements of source, leaving the iteration itself to
 * DropIterator. Chained drops fold into a single DropSequence over the same source by adding their
 * counts.
 */
package collections;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {
    public final int count;
    public final Sequence source;

    public DropSequence(Sequence sequence, int count) {
        this.source = sequence;
        this.count = count;
        // A negative count is rejected at construction, so every instance holds count >= 0.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }

    @Override // collections.DroppableSequence
    public final Sequence drop(int n) {
        // For example, count 3 followed by drop(2) gives one DropSequence over source with count
        // 5, while Integer.MAX_VALUE plus 1 wraps to a negative sum.
        int newCount = this.count + n;
        // On overflow, wrap this sequence instead of adding the counts.
        return newCount < 0 ? new DropSequence(this, n) : new DropSequence(this.source, newCount);
    }

    @Override // collections.Sequence
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
