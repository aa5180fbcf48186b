package app.openwith;

/**
 * The open-with activity's injector in the activity component (ComponentKeyMap implements it);
 * that activity is not in the build yet.
 */
public interface OpenWithInjector {
}
