/*
 * Returns a shared singleton from get: DefaultConfig.instance when kind is 0, and
 * EmptyDefaults.instance for every other kind.
 */
package app.analytics;

public final class ConfigProvider implements Q6.b_2 {
    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultConfig.instance;
            default:
                return EmptyDefaults.instance;
        }
    }
}
