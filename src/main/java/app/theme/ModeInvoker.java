/*
 * Packs the arguments of one of five composable calls into an object whose invoke(composer,
 * changed) replays that call, with the mode chosen at construction selecting which one. subject
 * and payload are stored as Object and cast per branch, so each mode needs the matching types or
 * invoke throws ClassCastException.
 */
package app.theme;

import A.U0_2;

import V3.q_2;

import g0.o_2;

import app.ui4.r_2;
import app.ui4.x_2;

import app.util.C_2;

import kotlinx.datetime.Instant;

public final class ModeInvoker implements va.e_2 {
    public final int mode;
    public final boolean enabled;
    public final Object subject;
    public final Object payload;
    public final int flags;

    /**
     * Both constructors fill the same fields; they differ only in parameter order and in this one
     * accepting any Object subject rather than a Comparable.
     */
    public ModeInvoker(int flags, int mode, Object subject, Object payload, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.subject = subject;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int ix;
        int mode = this.mode;
        o_2 composerImpl = (o_2) composer;
        Integer changedValue = (Integer) changed;
        switch (mode) {
            case 0:
                {
                    changedValue.intValue();
                    // The stored flags get their lowest bit forced on before g0.b_2.B, so 6
                    // becomes 7 while 7 stays 7; the changed argument is unboxed but does not
                    // affect the result.
                    ix = g0.b_2.B(flags | 1);
                    o0.c_2 content = (o0.c_2) this.payload;
                    ConfettiButtonKt.AccentBackground((ThemeAccent) this.subject, this.enabled, content, composerImpl, ix);
                    return C_2.a;
                }
            case 1:
                {
                    changedValue.intValue();
                    ix = g0.b_2.B(flags | 1);
                    o0.c_2 content = (o0.c_2) this.payload;
                    ConfettiButtonKt.ToolbarIcon((a8.g_2) this.subject, this.enabled, content, composerImpl, ix);
                    return C_2.a;
                }
            case 2:
                {
                    changedValue.intValue();
                    ix = g0.b_2.B(flags | 1);
                    // In this mode subject must be an Instant and payload a va.a_2.
                    q_2.j((Instant) this.subject, this.enabled, (va.a_2) this.payload, composerImpl, ix);
                    return C_2.a;
                }
            case 3:
                {
                    changedValue.intValue();
                    ix = g0.b_2.B(flags | 1);
                    // The argument order differs here: enabled comes first, before the subject.
                    x_2.m(this.enabled, (U0_2) this.subject, (va.a_2) this.payload, composerImpl, ix);
                    return C_2.a;
                }
            // Any mode outside 0 to 3, negatives included, lands here and calls r_2.C with subject
            // as the callback.
            default:
                {
                    changedValue.intValue();
                    ix = g0.b_2.B(flags | 1);
                    va.a_2 callback = (va.a_2) this.subject;
                    s0.o_2 modifier = (s0.o_2) this.payload;
                    r_2.C(this.enabled, callback, modifier, composerImpl, ix);
                    return C_2.a;
                }
        }
    }

    public ModeInvoker(Comparable subject, boolean enabled, ga.f_2 payload, int flags, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.enabled = enabled;
        this.payload = payload;
        this.flags = flags;
    }
}
