package app.drawing.banner;

import ha.n_2;
import java.util.List;
import z0.H_2;
import z0.q_2;

/**
 * This is a fixed list of 32 entries, built once when the class loads.
 */
public abstract class PaletteColors {
    public static final List colors;

    static {
        int i = q_2.j;
        long valueB = q_2.b;
        long valueD = q_2.d;
        long valueE = q_2.e;
        // These literals are unsigned 32-bit values above Integer.MAX_VALUE, so each needs the L
        // suffix to compile as a long.
        long value1 = H_2.e(4294901837L);
        long value2 = H_2.e(4294901913L);
        long value3 = H_2.e(4291559679L);
        long value4 = H_2.e(4286513407L);
        long value5 = H_2.e(4281532671L);
        long value6 = H_2.e(4278216447L);
        long value7 = H_2.e(4278236159L);
        long value8 = H_2.e(4278255615L);
        long value9 = H_2.e(4278255538L);
        long value10 = H_2.e(4278255462L);
        long value11 = H_2.e(4286643968L);
        // value12 uses the same literal as the highlighter default in DrawingViewModel and ends up
        // at index 14 of colors.
        long value12 = H_2.e(4294956544L);
        long value13 = H_2.e(4294950411L);
        long value14 = H_2.e(4294940928L);
        long value15 = H_2.e(4294921216L);
        long value16 = H_2.e(4278235065L);
        long value17 = H_2.e(4294835420L);
        long value18 = H_2.e(4294891959L);
        long value19 = H_2.e(4293947751L);
        long value20 = H_2.e(4284618504L);
        long value21 = H_2.e(4280420609L);
        long value22 = H_2.e(4287896332L);
        long value23 = H_2.e(4290525448L);
        long value24 = H_2.e(4294298460L);
        long value25 = H_2.e(4280558627L);
        long value26 = H_2.e(4281546035L);
        long value27 = H_2.e(4294007733L);
        long value28 = H_2.e(4285566337L);
        long value29 = H_2.e(4283301813L);


        // The three q_2 constants take indices 0 to 2, and value1 to value29 take indices 3 to 31.
        // Any index into colors depends on this order.
        q_2 color0 = new q_2(valueB);
        q_2 color1 = new q_2(valueD);
        q_2 color2 = new q_2(valueE);
        q_2 color3 = new q_2(value1);
        q_2 color4 = new q_2(value2);
        q_2 color5 = new q_2(value3);
        q_2 color6 = new q_2(value4);
        q_2 color7 = new q_2(value5);
        q_2 color8 = new q_2(value6);
        q_2 color9 = new q_2(value7);
        q_2 color10 = new q_2(value8);
        q_2 color11 = new q_2(value9);
        q_2 color12 = new q_2(value10);
        q_2 color13 = new q_2(value11);
        q_2 color14 = new q_2(value12);
        q_2 color15 = new q_2(value13);
        q_2 color16 = new q_2(value14);
        q_2 color17 = new q_2(value15);
        q_2 color18 = new q_2(value16);
        q_2 color19 = new q_2(value17);
        q_2 color20 = new q_2(value18);
        q_2 color21 = new q_2(value19);
        q_2 color22 = new q_2(value20);
        q_2 color23 = new q_2(value21);
        q_2 color24 = new q_2(value22);
        q_2 color25 = new q_2(value23);
        q_2 color26 = new q_2(value24);
        q_2 color27 = new q_2(value25);
        q_2 color28 = new q_2(value26);
        q_2 color29 = new q_2(value27);
        q_2 color30 = new q_2(value28);
        q_2 color31 = new q_2(value29);


        // Adding a color means adding a value, a q_2 and an array entry here. The list length
        // equals the array length, now 32.
        colors = n_2.p0(new q_2[]{color0, color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31});
    }



}
