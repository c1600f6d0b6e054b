package app.consent;

import e4.i_2;

/**
 * Source of a string value delivered asynchronously.
 */
public interface ValueSource {

    /**
     * Delivery is asynchronous, so callers must not expect the value when this returns.
     */
    i_2<String> observe();
}
