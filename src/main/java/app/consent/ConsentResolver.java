package app.consent;

/**
 * Resolves a ConsentMode for a given string key.
 */
public interface ConsentResolver {

    ConsentMode resolveMode(String consent);

    enum ConsentMode {
        NONE(0),

        SDK(1),

        GLOBAL(2),

        COMBINED(3);

        /**
         * Stable numeric code from 0 to 3, matching each constant's declaration position.
         */
        private final int code;

        ConsentMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
