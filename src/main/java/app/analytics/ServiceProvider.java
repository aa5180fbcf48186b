/*
 * Builds a new AnalyticsSession on every get from four inputs: field a of sourceA and of sourceC,
 * and a fresh get() from providerB and from providerD. Each input is cast to the type the
 * constructor needs, so a wrong type fails with ClassCastException.
 */
package app.analytics;

public final class ServiceProvider implements Q6.b_2 {
    public final Q6.c_2 sourceA;
    public final fa.a_2 providerB;
    public final Q6.c_2 sourceC;
    public final fa.a_2 providerD;

    public ServiceProvider(Q6.c_2 sourceA, fa.a_2 providerB, Q6.c_2 sourceC, fa.a_2 providerD) {
        this.sourceA = sourceA;
        this.providerB = providerB;
        this.sourceC = sourceC;
        this.providerD = providerD;
    }

    @Override
    public final Object get() {
        S5.g_2 compose = (S5.g_2) this.sourceA.a;
        R6.j_2 session = (R6.j_2) this.providerB.get();
        ka.h_2 handle = (ka.h_2) this.sourceC.a;
        SessionConfig config = (SessionConfig) this.providerD.get();
        return new AnalyticsSession(compose, session, handle, config);
    }
}
