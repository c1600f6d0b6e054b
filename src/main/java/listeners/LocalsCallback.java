package listeners;

import java.util.List;

/**
 * Additional-local choices reported by LocalsAdapter2.
 */
public interface LocalsCallback {

    void onDuplicateLocal();

    void onPreviousLocalMissing();

    void onLocalsChanged(List<String> locals);
}
