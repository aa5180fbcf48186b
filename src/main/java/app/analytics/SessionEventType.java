/*
 * Session event kinds whose getNumber returns a fixed code: 0 for unknown and 1 for session start.
 */
package app.analytics;

public enum SessionEventType implements v6.f_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int number;

    private SessionEventType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
