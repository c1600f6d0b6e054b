package listeners;

/**
 * Passed to LocalsAdapter2; it calls nothing on it.
 */
public interface LocalsOptionsCallback {
}
