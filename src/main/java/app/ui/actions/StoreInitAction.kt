/*
 * Sets StoreKeys.markerKey to Unit in the given store.
 */
package app.ui.actions

internal object StoreInitAction : Function1<Store, Unit> {
    override fun invoke(store: Store) {
        store.set(
            StoreKeys.markerKey,
            Unit
        )
    }
}
