package app.ui3;

import app.model.Task;
import app.ui4.ScreenComposables;
import java.util.Comparator;

/**
 * Sorts by the order field. Both arguments must be tasks, or the cast throws ClassCastException.
 */
public final class ItemDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return ScreenComposables.compareNullable((Comparable) Integer.valueOf(((Task) o1).getOrder()), (Comparable) Integer.valueOf(((Task) o2).getOrder()));
    }
}
