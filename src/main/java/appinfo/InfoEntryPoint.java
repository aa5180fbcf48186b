package appinfo;

/**
 * An entry point of the singleton graph (AppComponent implements it); its readers are not in the
 * build yet.
 */
public interface InfoEntryPoint {
}
