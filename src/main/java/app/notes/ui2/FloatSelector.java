package app.notes.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Returns the selector value when not locked, the state holds false and premium is set;
 * otherwise returns the primary value.
 *
 * @param isLocked first flag
 * @param isPremium second flag
 * @param value value returned when the condition fails
 * @param selector value returned when the condition holds
 * @param tempo state read as a Boolean
 */
public final class FloatSelector implements Function0<Object> {


    public final boolean isLocked;

    public final boolean isPremium;

    public final float value;

    public final float selector;

    public final MutableState tempo;

    public FloatSelector(boolean z, boolean z2, float f, float f2, MutableState mutableState) {
        this.isLocked = z;
        this.isPremium = z2;
        this.value = f;
        this.selector = f2;
        this.tempo = mutableState;
    }

    @Override
    public final Object invoke() {
        // tempo is read only when isLocked is false, so a null tempo value throws only then.
        // Example: unlocked, tempo false and premium true return selector; any other mix returns
        // value.
        return !this.isLocked && !((Boolean) this.tempo.getValue()).booleanValue() && this.isPremium ? this.selector : this.value;
    }
}
