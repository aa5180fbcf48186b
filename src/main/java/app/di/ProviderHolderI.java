/*
 * Wraps the SwitchingProvider with id 13; ActivityScope caches one per scope under the
 * BackupViewModel assisted key.
 */
package app.di;

public final class ProviderHolderI {
    public final SwitchingProvider provider;

    public ProviderHolderI(SwitchingProvider provider) {
        this.provider = provider;
    }
}
