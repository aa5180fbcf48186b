/*
 * Collects context menu entries and composes them. addItem wraps a MenuItem and its ActionCallback
 * in an ItemLambda stored inside a BottomSheetState. Content then invokes each stored entry in
 * insertion order with the shared colors inside a restart group.
 */
package contextmenu;

import misc.ItemLambda;
import misc.RecomposeLambda;

import app.compose.support.BottomSheetState;

import gestures.MenuItem;

import snapshots.ItemList;

import runtime.Composer;
import runtime.ScopeRecord;

import functions.ActionCallback;
import functions.ComposableContent;

public final class ContextMenuContent {
    public final ItemList items = new ItemList();

    public static void addItem(ContextMenuContent contextMenuContent, MenuItem menuItem, ActionCallback actionCallback) {
        ItemLambda itemLambda = new ItemLambda(menuItem, actionCallback);
        contextMenuContent.items.add(new BottomSheetState(262103052, itemLambda, true));
    }

    public final void Content(ContextMenuColors colors, Composer composer, final int flags) {
        composer.startRestartGroup(1320309496);
        // Change bits: 4 if colors changed else 2, and 32 if this changed else 16, ORed with the
        // caller's flags.
        int changed = (composer.changed(colors) ? 4 : 2) | flags | (composer.changed(this) ? 32 : 16);
        // With flags 0 and nothing changed, changed is 2 | 16 = 18, and 18 & 19 = 18, so the body
        // may be skipped; items get only changed & 14, the bits describing colors.
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            ItemList list = this.items;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((ComposableContent) list.get(i)).invoke(colors, composer, changed & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord scopeRecord = composer.endRestartGroup();
        if (scopeRecord != null) {
            // After a recomposition, the registered RecomposeLambda reruns Content with this
            // object, the same colors and the original flags.
            scopeRecord.block = new RecomposeLambda(this, flags, 1, colors);
        }
    }
}
