/*
 * Singleton closed state of the context menu, printed as Closed.
 */
package contextmenu;

public final class ContextMenuClosed extends ContextMenuState {
    public static final ContextMenuClosed INSTANCE = new ContextMenuClosed();

    @Override
    public final String toString() {
        return "Closed";
    }
}
