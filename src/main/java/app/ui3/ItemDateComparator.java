package app.ui3;

import app.model.Task2;
import app.ui4.ScreenComposables;
import java.util.Comparator;

/**
 * Sorts by the order field. Both arguments must be Task2, or the cast throws ClassCastException.
 */
public final class ItemDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return ScreenComposables.compareNullable(((Task2) o1).order, ((Task2) o2).order);
    }
}
