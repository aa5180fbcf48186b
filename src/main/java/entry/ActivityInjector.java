/*
 * Declares the call that fills MainActivity's injected fields from its component.
 */
package entry;

import com.lanvavia.notes.ui.MainActivity;

/**
 * Injects MainActivity's fields from its activity component (ComponentKeyMap).
 */
public interface ActivityInjector {
    void injectMainActivity(MainActivity activity);
}
