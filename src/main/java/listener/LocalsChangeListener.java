package listener;

import java.util.List;

/**
 * Local choices reported by LocalsAdapter (onDuplicateLocal, onPreviousLocalMissing) and
 * LocalsSpinnerAdapter (onDuplicateSelected, onSelectionReset); both report onLocalsChanged.
 */
public interface LocalsChangeListener {

    void onLocalsChanged(List<String> locals);

    default void onDuplicateLocal() {
    }

    default void onPreviousLocalMissing() {
    }

    default void onDuplicateSelected() {
    }

    default void onSelectionReset() {
    }
}
