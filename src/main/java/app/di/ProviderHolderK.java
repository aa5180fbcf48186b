/*
 * Wraps the SwitchingProvider with id 15; ActivityScope caches one per scope under the
 * NoteViewModel assisted key.
 */
package app.di;

public final class ProviderHolderK {
    public final SwitchingProvider provider;

    public ProviderHolderK(SwitchingProvider provider) {
        this.provider = provider;
    }
}
