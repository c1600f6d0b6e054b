package listeners;

/**
 * The home local chosen in LocalsAdapter2, or null when it is cleared.
 */
public interface LocalSelectionListener {

    void onHomeLocalSelected(String homeLocal);
}
