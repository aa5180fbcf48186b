/*
 * Click callback that first runs onSelected if enabled is true. It then reports a date to
 * onDateSelected, whether or not enabled is set, based on which entry of dates the list state
 * currently shows.
 */
package app.mainscreen;

import app.ui3.CalendarMode;

import app.util.Unit;

import app.pager.ListState;

import app.callbacks.ActionCallback;
import app.callbacks.Function1;

import java.util.List;

import kotlinx.datetime.LocalDate;

public final class DateSelectLambda implements ActionCallback {
    public final boolean enabled;
    public final ActionCallback onSelected;
    public final List dates;
    public final ListState listState;
    public final Function1 onDateSelected;
    public final LocalDate today;

    public DateSelectLambda(boolean enabled, ActionCallback onSelected, List dates, ListState listState, Function1 onDateSelected, LocalDate today) {
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.dates = dates;
        this.listState = listState;
        this.onDateSelected = onDateSelected;
        this.today = today;
    }

    @Override
    public final Object invoke() {
        if (enabled) {
            onSelected.invoke();
        }
        // Only the calendar page passes a date on.
        LocalDate selectedDate = (CalendarMode) this.dates.get(this.listState.currentIndex()) == CalendarMode.Calendar ? this.today : null;
        this.onDateSelected.invoke(selectedDate);
        return Unit.INSTANCE;
    }
}
