package receivers;

/**
 * The broadcast receivers' injector in the singleton graph (AppComponent implements it); the
 * receivers are not in the build yet.
 */
public interface ReceiverEntryPoint {
}
