/*
 * Sequence that can return a view of itself with n more leading elements skipped.
 */
package collections;

public interface DroppableSequence extends Sequence {
    Sequence drop(int n);
}
