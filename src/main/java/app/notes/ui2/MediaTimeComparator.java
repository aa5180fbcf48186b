/*
 * Orders Media items by dateCreated through ScreenComposables.compareNullable. Every value of
 * sortDirection reaches the same comparison, so the resulting order does not depend on it.
 */
package app.notes.ui2;

import java.util.Comparator;

import app.model.Media;
import app.ui4.ScreenComposables;

public final class MediaTimeComparator implements Comparator {
    public final int sortDirection;

    public MediaTimeComparator(int i) {
        this.sortDirection = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortDirection) {
            case 0:
                return ScreenComposables.compareNullable(((Media) obj).dateCreated, ((Media) obj2).dateCreated);
            default:
                return ScreenComposables.compareNullable(((Media) obj).dateCreated, ((Media) obj2).dateCreated);
        }
    }
}
