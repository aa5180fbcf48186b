/*
 * Zero-argument action that calls onNavigate with a fixed value picked by caseIndex, so one class
 * serves several navigation buttons. The callback must accept whatever the chosen case passes: a
 * CalendarMode, a Boolean, or null.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {
    public final int caseIndex;
    public final Function1 onNavigate;

    public NavigationAction(Function1 function1, int i) {
        this.caseIndex = i;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0 sends Notes, 1 Calendar, 2 Settings, 3 and 4 FALSE, 5 TRUE, and 6 or above as
        // well as any negative index null; e.g. caseIndex 4 sends Boolean.FALSE.
        switch (this.caseIndex) {
            case 0:
                this.onNavigate.invoke(CalendarMode.Notes);
                return Unit.INSTANCE;
            case 1:
                this.onNavigate.invoke(CalendarMode.Calendar);
                return Unit.INSTANCE;
            case 2:
                this.onNavigate.invoke(CalendarMode.Settings);
                return Unit.INSTANCE;
            case 3:
                this.onNavigate.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.onNavigate.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.onNavigate.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.onNavigate.invoke(null);
                return Unit.INSTANCE;
            case 7:
                this.onNavigate.invoke(null);
                return Unit.INSTANCE;
            case 8:
                this.onNavigate.invoke(null);
                return Unit.INSTANCE;
            default:
                this.onNavigate.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
