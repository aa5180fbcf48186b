/*
 * Coroutine body that sets the window's system bar appearance to match the theme, passing
 * !darkTheme to both d0 and c0 on the controller. invoke builds a fresh instance through j and
 * runs l once, and l returns without suspending.
 */
package app.theme;

import Ga.A_2;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import app.util.C_2;

import app.compose.l;

public final class StatusBarStyleEffect extends ma.i_2 implements va.e_2 {
    public final Context context;
    public final boolean darkTheme;

    public StatusBarStyleEffect(Context context, boolean darkTheme, ka.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StatusBarStyleEffect effect = (StatusBarStyleEffect) j((A_2) scope, (ka.c_2) continuation);
        C_2 unit = C_2.a;
        effect.l(unit);
        return unit;
    }

    @Override
    public final ka.c_2 j(Object value, ka.c_2 continuation) {
        // The value argument is ignored; only context, darkTheme and the new continuation carry
        // over.
        return new StatusBarStyleEffect(context, darkTheme, continuation);
    }

    @Override
    public final Object l(Object result) {
        la.a_2 suspended = la.a_2.COROUTINE_SUSPENDED;
        g1.d_2.U(result);
        // An insets controller is only available when the context belongs to an activity with a window
        Activity activity = l.M(context);
        Window window;
        l3.j_2 controller;
        // With no activity or no window the controller stays null and both calls below are
        // skipped, so the effect does nothing.
        if (activity != null && (window = activity.getWindow()) != null) {
            controller = new l3.j_2(window, window.getDecorView());
        } else {
            controller = null;
        }
        boolean dark = this.darkTheme;
        if (controller != null) {
            ((l) controller.b).d0(!dark);
        }
        if (controller != null) {
            ((l) controller.b).c0(!dark);
        }
        return C_2.a;
    }
}
