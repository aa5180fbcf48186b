package entry;

/**
 * Injects MainActivity's fields from its activity component (ComponentKeyMap).
 */
public interface ActivityInjector {
}
