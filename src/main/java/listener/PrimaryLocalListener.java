package listener;

/**
 * The home local chosen in LocalsAdapter or LocalsSpinnerAdapter, or null when it is cleared.
 */
public interface PrimaryLocalListener {

    void onPrimaryLocalChanged(String primaryLocal);
}
