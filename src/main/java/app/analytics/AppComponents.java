/*
 * Plain holder of thirteen public, mutable component references; nothing in it assigns them, so
 * each stays null until other code sets it.
 */
package app.analytics;

public final class AppComponents implements ComponentsContract {
    public Q6.c_2 settingsFlow;
    public Q6.c_2 settingsRemote;
    public fa.a_2 settingsCache;
    public Q6.c_2 sessionFlow;
    public Q6.c_2 sessionRemote;
    public fa.a_2 clock;
    public fa.a_2 idGenerator;
    public fa.a_2 logger;
    public fa.a_2 scheduler;
    public fa.a_2 sender;
    public fa.a_2 store;
    public fa.a_2 dispatcher;
    public fa.a_2 executor;
}
