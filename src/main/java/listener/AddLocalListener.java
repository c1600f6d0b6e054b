package listener;

/**
 * Passed to LocalsAdapter and LocalsSpinnerAdapter; neither calls it.
 */
public interface AddLocalListener {
}
