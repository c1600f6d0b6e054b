package listeners;

/**
 * Passed to AllLocalsAdapter; it calls nothing on it.
 */
public interface SelectionListener {
}
