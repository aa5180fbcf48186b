package app.notes.ui2;

import app.util.Unit;
import xa.BaseDecoder;
import runtime.Density;
import functions.Function1;

/**
 * Ignores the float argument; when enabled, passes the state's value multiplied
 * by the scale, rounded to an int, to the callback.
 *
 * @param enabled whether callback should be invoked
 * @param callback callback receiving the rounded value
 * @param scale multiplier for the state's value
 * @param density state supplying the float value
 */
public final class ScaledFloatCallback implements Function1 {
    public final boolean enabled;

    public final Function1 callback;

    public final long scale;

    public final Density density;

    public ScaledFloatCallback(boolean z, Function1 function1, long j, Density density) {
        this.enabled = z;
        this.callback = function1;
        this.scale = j;
        this.density = density;
    }

    /**
     * The argument must be a Float or the cast throws, but its value is never used.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Float) obj).floatValue();
        if (this.enabled) {
            // Converting the long scale to float loses precision above 2^24. Example: scale 2 and
            // state value 1.4 give 2.8, passed on as 3.
            float f2 = (float) this.scale;
            Density density = this.density;
            Function1 function1 = this.callback;
            Integer integerRoundToInt = BaseDecoder.roundFloatToInt(density.getFloatValue() * f2);
            function1.invoke(integerRoundToInt);
        }
        return Unit.INSTANCE;
    }
}
