/*
 * Adapts one of two composable calls to a two-argument invoke(composer, changed) callback, with
 * the mode fixed at construction choosing the call. The stored target and content are cast to the
 * types the chosen call expects, so they must match the mode or invoke throws ClassCastException.
 */
package app.theme;

import g0.o_2;

import app.ui4.r_2;

import app.util.C_2;

public final class DelegatingInvoker implements va.e_2 {
    public final int mode;
    public final Object target;
    public final boolean enabled;
    public final ga.f_2 content;

    public DelegatingInvoker(Object target, boolean enabled, ga.f_2 content, int flags, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        o_2 composerImpl = (o_2) composer;
        ((Integer) changed).intValue();
        // Mode 0 renders ConfettiButtonKt.AccentSurface; any other value goes to r_2.k.
        switch (mode) {
            case 0:
                {
                    // The flags value passed on is a fixed constant per branch and is not derived
                    // from the changed argument, which is only unboxed.
                    int changedFlags = g0.b_2.B(385);
                    o0.c_2 content = (o0.c_2) this.content;
                    ConfettiButtonKt.AccentSurface((ThemeAccent) this.target, this.enabled, content, composerImpl, changedFlags);
                    return C_2.a;
                }
            default:
                {
                    int changedFlags = g0.b_2.B(1);
                    boolean enabled = this.enabled;
                    va.a_2 content = (va.a_2) this.content;
                    r_2.k((va.a_2) this.target, enabled, content, composerImpl, changedFlags);
                    return C_2.a;
                }
        }
    }
}
