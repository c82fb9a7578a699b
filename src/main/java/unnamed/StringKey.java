/*
 * Wraps a non-null string so that keys compare through ji1.l on their values, hash by the string's
 * hash and print as the raw string.
 */
package unnamed;

public final class StringKey {
    public final String value;

    public StringKey(String input) {

        // Throws NullPointerException at once on null input.
        input.getClass();
        this.value = input;

    }

    public final boolean equals(Object obj) {
        boolean areEqual;
        if (obj instanceof StringKey) {


            String inputKey = ((StringKey) obj).value;
            areEqual = ji1.l(this.value, inputKey);
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    public final int hashCode() {
        String key = this.value;
        return key.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
