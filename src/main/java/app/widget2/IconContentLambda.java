/*
 * Draws the same drawable resource as an icon in one of two tints, picked by the arity field. Both
 * shared instances are wrapped by the lambda holders in this package, and each call receives a
 * g0.o_2 and an integer change flag.
 */
package app.widget2;

import app.query.NoteQueryKt;
import app.ui.widget.ColorPickerKt;
import app.ui.widget.WidgetColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
  public static final IconContentLambda ZERO_ARITY = new IconContentLambda(0);
  public static final IconContentLambda ONE_ARITY = new IconContentLambda(1);
  /**
   * Despite its name, this only selects the branch in invoke: 0 tints from the widget colour set,
   * any other value uses one fixed colour.
   */
  public final int arity;

  public IconContentLambda(int arity) {
    this.arity = arity;
  }

  @Override
  public final Object invoke(Object o1, Object o2) {
    switch (this.arity) {
      case 0: {
        g0.o_2 composer = (g0.o_2) o1;
        int $changed = ((Number) o2).intValue();
        // When the low two bits of the flag equal 2 and composer.y() is true, it calls O() and
        // draws nothing; for a flag of 6 (binary 110) the bits are 2, so that check applies.
        if (($changed & 3) == 2 && composer.y()) {
            composer.O();
        } else {
            composer.V(1183895758);
            // The tint is read through composer from ColorPickerKt.LocalWidgetColors, so it
            // follows whatever colour set is current at this point.
            WidgetColors colors = (WidgetColors) composer.k(ColorPickerKt.LocalWidgetColors);
            composer.p(false);
            NoteQueryKt.resourceIcon(2131230944, null, colors.onAccent, composer, 0, 6);
        }
        return Unit.INSTANCE;
      }
      default: {
        g0.o_2 composer = (g0.o_2) o1;
        int $changed = ((Number) o2).intValue();
        if (($changed & 3) == 2) {
            if (composer.y()) {
                composer.O();
                return Unit.INSTANCE;
            }
        }
        // This branch has no V/p pair and no colour lookup, so the tint stays the same whatever
        // colour set is current.
        long content = z0.q_2.d;
        NoteQueryKt.resourceIcon(2131230944, null, new A2.i_2(content), composer, 0, 6);
        return Unit.INSTANCE;
      }
    }
  }
}
