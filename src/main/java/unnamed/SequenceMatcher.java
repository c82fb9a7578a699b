/*
 * Declares matchAll, which gives an Iterator for a CharSequence, taking a ProgressUpdater.
 */
package unnamed;

import java.util.Iterator;

public interface SequenceMatcher {
    Iterator matchAll(ProgressUpdater progressUpdater, CharSequence sequence);
}
