/*
 * Builds, once at class load, a list of 32 color values. Each literal goes through ColorKt.Color,
 * is autoboxed into a Long, and lands in the array passed to Arrays.asList, so a color's list
 * index is set by the array position of its Long.
 */
package app.drawing.banner;

import androidx.compose.ui.graphics.ColorKt;
import java.util.Arrays;
import java.util.List;

public abstract class PaletteColors {
    /**
     * This is the raw List from Arrays.asList. It is fixed size, so add and remove throw
     * UnsupportedOperationException, while set writes through to the backing array. Its elements
     * are Long, so readers must cast.
     */
    public static final List colors;

    static {
        long valueB = ColorKt.Color(0xFF000000L);
        long valueD = ColorKt.Color(0xFF888888L);
        long valueE = ColorKt.Color(0xFFFFFFFFL);
        // The decimal literals from here on are all below 2^32, so each fits in 32 bits, the same
        // range as the hex literals above.
        long value1 = ColorKt.Color(4294901837L);
        long value2 = ColorKt.Color(4294901913L);
        long value3 = ColorKt.Color(4291559679L);
        long value4 = ColorKt.Color(4286513407L);
        long value5 = ColorKt.Color(4281532671L);
        long value6 = ColorKt.Color(4278216447L);
        long value7 = ColorKt.Color(4278236159L);
        long value8 = ColorKt.Color(4278255615L);
        long value9 = ColorKt.Color(4278255538L);
        long value10 = ColorKt.Color(4278255462L);
        long value11 = ColorKt.Color(4286643968L);
        // value12 is the same literal that the highlighter brush in DrawingViewModel uses, and it
        // ends up at index 14.
        long value12 = ColorKt.Color(4294956544L);
        long value13 = ColorKt.Color(4294950411L);
        long value14 = ColorKt.Color(4294940928L);
        long value15 = ColorKt.Color(4294921216L);
        long value16 = ColorKt.Color(4278235065L);
        long value17 = ColorKt.Color(4294835420L);
        long value18 = ColorKt.Color(4294891959L);
        long value19 = ColorKt.Color(4293947751L);
        long value20 = ColorKt.Color(4284618504L);
        long value21 = ColorKt.Color(4280420609L);
        long value22 = ColorKt.Color(4287896332L);
        long value23 = ColorKt.Color(4290525448L);
        long value24 = ColorKt.Color(4294298460L);
        long value25 = ColorKt.Color(4280558627L);
        long value26 = ColorKt.Color(4281546035L);
        long value27 = ColorKt.Color(4294007733L);
        long value28 = ColorKt.Color(4285566337L);
        long value29 = ColorKt.Color(4283301813L);


        // Black, grey and white take indices 0 to 2, and value1 to value29 take indices 3 to 31.
        // Any index into colors depends on this order.
        Long color0 = valueB;
        Long color1 = valueD;
        Long color2 = valueE;
        // From color3 on, colorN holds value(N−2); for example, color14 holds value12.
        Long color3 = value1;
        Long color4 = value2;
        Long color5 = value3;
        Long color6 = value4;
        Long color7 = value5;
        Long color8 = value6;
        Long color9 = value7;
        Long color10 = value8;
        Long color11 = value9;
        Long color12 = value10;
        Long color13 = value11;
        Long color14 = value12;
        Long color15 = value13;
        Long color16 = value14;
        Long color17 = value15;
        Long color18 = value16;
        Long color19 = value17;
        Long color20 = value18;
        Long color21 = value19;
        Long color22 = value20;
        Long color23 = value21;
        Long color24 = value22;
        Long color25 = value23;
        Long color26 = value24;
        Long color27 = value25;
        Long color28 = value26;
        Long color29 = value27;
        Long color30 = value28;
        // color31 is the last entry, so valid indices run from 0 to 31 and get(32) throws
        // IndexOutOfBoundsException.
        Long color31 = value29;


        // Adding a color means adding a value, a Long and an array entry here. The list length
        // equals the array length, now 32.
        colors = Arrays.asList(new Long[]{color0, color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color30, color31});
    }



}
