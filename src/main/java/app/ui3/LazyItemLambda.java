/*
 * Renders one lazy-list item by handing the captured scope, index and item to
 * BottomSheetState.renderItem, unless the composer can skip this call.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.compose.support.BottomSheetState;
import app.util.Unit;
import functions.Function2;
import runtime.Composer;

public final class LazyItemLambda implements Function2 {
    public final BottomSheetState state;
    public final LazyItemScope lazyState;
    public final int index;
    public final Object item;

    public LazyItemLambda(BottomSheetState state, LazyItemScope lazyState, int i, Object obj) {
        this.state = state;
        this.lazyState = lazyState;
        this.index = i;
        this.item = obj;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips when the low two bits of p2 equal 2 and the composer reports skipping: p2 = 2 or 6
        // qualifies, 3 does not; nothing is rendered in that call.
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Integer indexValue = Integer.valueOf(this.index);
        // renderItem always receives 0 as its flags, whatever p2 was.
        Integer changed = 0;
        this.state.renderItem(this.lazyState, indexValue, this.item, composer, changed);
        return Unit.INSTANCE;
    }
}
