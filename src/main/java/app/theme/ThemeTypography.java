/*
 * Builds one shared typography object once, during class initialization, from fifteen text styles
 * ordered display, headline, title, body, label, each then copied with a single font family. That
 * family groups four entries over one shared font source that differ only in their z_2 constant.
 * The styles pass those same z_2 constants as their third argument.
 */
package app.theme;

import text.style.M_2;

import d0.C4_2;

import app.ui4.s_2;
import app.ui4.z_2;

import ha.l;

public abstract class ThemeTypography {
    /**
     * Assigned once in the static block and never reassigned, since the field is final.
     */
    public static final C4_2 typography;

    static {
        h1.a_2 fontSource = new h1.a_2();
        s_2 fontFamily = new s_2(l.n0(new h1.b_2[]{new h1.b_2(fontSource, z_2.h), new h1.b_2(fontSource, z_2.i), new h1.b_2(fontSource, z_2.j), new h1.b_2(fontSource, z_2.k)}));
        // In each style the second and seventh integers pair up, 57 and 64 here; the fourth
        // argument uses g1.d_2.H for a fractional value such as -0.25 and g1.d_2.I for zero.
        M_2 displayLarge = new M_2(0L, g1.d_2.I(57), z_2.h, g1.d_2.H(-0.25), 0, 0, g1.d_2.I(64), null, 16646009);
        M_2 displayMedium = new M_2(0L, g1.d_2.I(45), z_2.h, g1.d_2.I(0), 0, 0, g1.d_2.I(52), null, 16646009);
        M_2 displaySmall = new M_2(0L, g1.d_2.I(36), z_2.h, g1.d_2.I(0), 0, 0, g1.d_2.I(44), null, 16646009);
        M_2 headlineLarge = new M_2(0L, g1.d_2.I(32), z_2.h, g1.d_2.I(0), 0, 0, g1.d_2.I(40), null, 16646009);
        M_2 headlineMedium = new M_2(0L, g1.d_2.I(28), z_2.h, g1.d_2.I(0), 0, 0, g1.d_2.I(36), null, 16646009);
        // Styles that pass an o1.i_2 use 15597433 as the last argument instead of 16646009; the
        // two differ by exactly 1048576, which is 2 to the 20th.
        M_2 headlineSmall = new M_2(0L, g1.d_2.I(24), z_2.h, g1.d_2.I(0), 0, 0, g1.d_2.I(32), new o1.i_2(o1.f_2.d, 0), 15597433);
        // Shared by titleLarge, bodyLarge and the three label styles; headlineSmall uses o1.f_2.d
        // instead. Both headlineSmall and bodyLarge pass 0 as the second value, the others 16.
        float alignment = o1.f_2.b;
        M_2 titleLarge = new M_2(0L, g1.d_2.I(20), z_2.j, g1.d_2.H(0.3), 0, 0, g1.d_2.I(28), new o1.i_2(alignment, 16), 15597433);
        M_2 titleMedium = new M_2(0L, g1.d_2.I(16), z_2.h, g1.d_2.H(0.3), 0, 0, g1.d_2.I(22), null, 16646009);
        M_2 titleSmall = new M_2(0L, g1.d_2.I(14), z_2.h, g1.d_2.H(0.3), 0, 0, g1.d_2.I(20), null, 16646009);
        M_2 bodyLarge = new M_2(0L, g1.d_2.I(16), z_2.h, g1.d_2.H(0.5), 0, 0, g1.d_2.I(24), new o1.i_2(alignment, 0), 15597433);
        M_2 bodyMedium = new M_2(0L, g1.d_2.I(14), z_2.h, g1.d_2.H(0.25), 0, 0, g1.d_2.I(20), null, 16646009);
        M_2 bodySmall = new M_2(0L, g1.d_2.I(12), z_2.h, g1.d_2.H(0.4), 0, 0, g1.d_2.I(16), null, 16646009);
        M_2 labelLarge = new M_2(0L, g1.d_2.I(16), z_2.i, g1.d_2.H(0.1), 0, 0, g1.d_2.I(20), new o1.i_2(alignment, 16), 15597433);
        M_2 labelMedium = new M_2(0L, g1.d_2.I(12), z_2.i, g1.d_2.H(0.5), 0, 0, g1.d_2.I(16), new o1.i_2(alignment, 16), 15597433);
        // The fifteen styles reach C4_2 in declaration order, display through label, so that order
        // must stay aligned with C4_2's parameters. Each copy passes 16777183 and 0L or null for
        // every argument except the font family.
        M_2 labelSmall = new M_2(0L, g1.d_2.I(10), z_2.i, g1.d_2.H(0.3), 0, 0, g1.d_2.I(14), new o1.i_2(alignment, 16), 15597433);
        // Every style is copied with the shared font family applied
        typography = new C4_2(M_2.a(displayLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(displayMedium, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(displaySmall, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(headlineLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(headlineMedium, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(headlineSmall, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(titleLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(titleMedium, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(titleSmall, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(bodyLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(bodyMedium, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(bodySmall, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(labelLarge, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(labelMedium, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183), M_2.a(labelSmall, 0L, 0L, null, fontFamily, 0L, null, 0L, null, 16777183));
    }
}
