package app.util.validation;

import java.util.Collection;

/**
 * Null and emptiness checks for values before they are used.
 */

public final class Validations {

    /**
     * Null and empty both count as missing.
     */
    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNullOrEmptyCollection(Collection<?> collection) {
        if (collection == null) {
            return true;

        } else {
            return collection.isEmpty();
        }
    }

    public static boolean isNullCollection(Collection<?> collection) {
        return collection == null;
    }

    // the literal text "null" counts as empty too
    public static boolean isNullOrEmptyString(String result) {
        // Null is tested first, so isEmpty and equals never run on a null reference.
        if (result == null || result.isEmpty() || result.equals("null")) {

            return true;

        } else {

            return false;
        }
    }
}
