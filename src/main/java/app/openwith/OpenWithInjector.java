/*
 * A single-method injector contract through which a component fills an OpenWithActivity's
 * dependencies.
 */
package app.openwith;

import com.lanvavia.notes.ui.openwith.OpenWithActivity;

/**
 * The open-with activity's injector in the activity component (ComponentKeyMap implements it).
 */
public interface OpenWithInjector {
    void injectOpenWithActivity(OpenWithActivity activity);
}
