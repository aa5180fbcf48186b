/*
 * Draws one of two screens depending on variant and reads its six untyped fields with different
 * casts in each branch. Variant 0 shows the editor with banner using a CalendarState read from
 * stateHolder, the toolState of the DrawingViewModel held in state, and a remembered ActionLambda.
 * Any other variant treats state as a FilterState and shows either a count dialog or a
 * confirmation dialog. A field has no single type: content is an Analytics in variant 0 but a
 * Function0 elsewhere. A wrongly typed field therefore throws ClassCastException only when its
 * branch runs.
 */
package app.drawing.banner;

import analytics.Analytics;
import app.common.AppHelpers2;
import app.drawing.ActionLambda;
import app.notes.ui2.PickerActions;
import app.ui.AdPolicy;
import app.ui.util.AppUiHelpers;
import app.ui4.ScreenComposables;
import calendar.CalendarState;
import g0.X_2;
import g0.k_2;
import g0.o_2;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import cafe.adriel.voyager.navigator.Navigator;
import notes.state.FilterState;
import notes.state.Success;
import tools.StateHolder;

public final class PanelContent implements Function2 {
    public final int variant;
    public final Object state;
    public final Object content;
    public final Object callback;
    public final Object header;
    public final Object footer;
    public final Object stateHolder;

    public PanelContent(Object state, Object content, Object callback, Object header, Object footer, Object stateHolder, int variant) {
        this.variant = variant;
        this.state = state;
        this.content = content;
        this.callback = callback;
        this.header = header;
        this.footer = footer;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.variant) {
            case 0:
                o_2 composer = (o_2) obj;
                // The rest is skipped only when the low two bits of changed equal 2 and
                // composer.y() is true. For example, changed 6 gives 6 & 3 = 2 and may skip, while
                // changed 3 gives 3 and always draws.
                if ((((Number) changed).intValue() & 3) == 2 && composer.y()) {
                    composer.O();
                } else {
                    CalendarState calendarState = (CalendarState) ((X_2) this.stateHolder).getValue();
                    StateHolder toolState = ((DrawingViewModel) this.state).toolState;
                    composer.V(2118161470);
                    Analytics analytics = (Analytics) this.content;
                    boolean dirty = composer.i(analytics);
                    M7.f_2 handle = (M7.f_2) this.callback;
                    // The non-short-circuit | is used, so every composer.i and composer.g call
                    // runs even after an earlier one returns true.
                    boolean dirty2 = dirty | composer.i(handle);
                    BannerScreen screen = (BannerScreen) this.header;
                    boolean dirty3 = dirty2 | composer.g(screen);
                    Navigator backStack = (Navigator) this.footer;
                    boolean dirty4 = dirty3 | composer.i(backStack);
                    Object value = composer.I();
                    // Recreate the remembered callback when any input changed
                    if (dirty4 || value == k_2.a) {
                        value = new ActionLambda(analytics, handle, screen, backStack, 7);
                        composer.g0(value);
                    }
                    Function1 onAction = (Function1) value;
                    // This closes the V(2118161470) call above; each V call in this method is
                    // matched by one p(false).
                    composer.p(false);
                    AppUiHelpers.EditorScreenWithBanner(calendarState, toolState, onAction, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.y()) {
                    composer2.O();
                } else {
                    FilterState filterState = (FilterState) this.state;
                    // isFlagged decides whether the cast below happens. If it returns true for a
                    // state that is not a Success, the cast throws ClassCastException.
                    if (AppHelpers2.isFlagged(filterState)) {
                        composer2.V(343716072);
                        Success success = (Success) filterState;
                        // With 3 selected notes out of 10, CountDialog receives 3 and then 10,
                        // followed by content and callback as its two callbacks.
                        int size = success.selectedNotes.size();
                        int size2 = success.notes.size();
                        ScreenComposables.CountDialog(size, size2, (Function0) this.content, (Function0) this.callback, composer2, 0);
                        composer2.p(false);
                    } else {
                        composer2.V(344024553);
                        // hasItems is true when the primary items, cast to Collection, are
                        // non-empty. An empty collection passes false to ConfirmationDialog.
                        boolean hasItems = !((Collection) AppHelpers2.getPrimaryItems(filterState)).isEmpty();
                        composer2.V(-1235821574);
                        AdPolicy adPolicy = (AdPolicy) this.stateHolder;
                        boolean dirty5 = composer2.i(adPolicy);
                        Object value2 = composer2.I();
                        if (dirty5 || value2 == k_2.a) {
                            // Builds a Function0 reference to adPolicy's no-argument, void show
                            // method. It is rebuilt only when adPolicy changes or composer.I()
                            // returned k_2.a.
                            PickerActions showReference = new PickerActions(0, adPolicy, AdPolicy.class, "show", "show()V", 0, 17);
                            composer2.g0(showReference);
                            value2 = showReference;
                        }
                        KFunction showFunction = (KFunction) value2;
                        composer2.p(false);
                        Function0 onShow = (Function0) showFunction;
                        ScreenComposables.ConfirmationDialog(hasItems, (Function0) this.header, (Function0) this.footer, onShow, composer2, 0);
                        // This second p(false) closes V(344024553); the first one closed
                        // V(-1235821574).
                        composer2.p(false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
