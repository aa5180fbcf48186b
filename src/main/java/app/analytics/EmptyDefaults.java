/*
 * Stateless singleton that ConfigProvider returns for any nonzero kind.
 */
package app.analytics;

public final class EmptyDefaults {
    public static final EmptyDefaults instance = new EmptyDefaults();
}
