/*
 * Adapts a value to Sequence according to kind. Kind 0 returns the stored Iterator itself, so
 * every call shares one iterator. Kind 1 wraps a String in a StringIterator, and any other kind
 * asks an Iterable for an iterator.
 */
package collections;

import text.StringIterator;

import java.util.Iterator;

public final class SequenceWrapper implements Sequence {
    public final int kind;
    public final Object value;

    public SequenceWrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // collections.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return (Iterator) this.value;
            case 1:
                return new StringIterator((String) this.value);
            default:
                return ((Iterable) this.value).iterator();
        }
    }
}
