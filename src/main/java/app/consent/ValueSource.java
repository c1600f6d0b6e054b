package app.consent;

import com.google.android.gms.tasks.Task;

/**
 * Source of a string value delivered asynchronously.
 */
public interface ValueSource {

    /**
     * Delivery is asynchronous, so callers must not expect the value when this returns.
     */
    Task<String> observe();
}
