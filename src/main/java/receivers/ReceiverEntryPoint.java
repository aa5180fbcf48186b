/*
 * Declares the call that fills a RebootReceiver's fields from the application graph.
 */
package receivers;

import com.lanvavia.notes.alarm.RebootReceiver;

/**
 * The broadcast receivers' injector in the singleton graph (AppComponent implements it).
 */
public interface ReceiverEntryPoint {
    void injectRebootReceiver(RebootReceiver rebootReceiver);
}
