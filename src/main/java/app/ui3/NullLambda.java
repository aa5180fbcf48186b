/*
 * Shared stateless Function2 that requires p1 to be a Number, ignores p2 and always yields null.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;

public final class NullLambda implements Function2 {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ((Number) p1).intValue();
        return null;
    }
}
