/*
 * Wraps an Android LocaleList and passes equality, hashing and text form through to it, so two
 * wrappers are equal exactly when their lists are.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object other) {
        return localeList.equals(((LocaleListWrapper) other).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
