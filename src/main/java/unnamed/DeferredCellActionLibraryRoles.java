/*
 * Records a cell key as the most recent one in the preference store passed to invoke, and files it
 * in the set stored under the group-set key. When the key is already the latest, it is only
 * refiled: removed from the set under the key ib1.c gives for it, then added to the group-set
 * key's set, and only when that key differs from the given group key. Otherwise it is added to the
 * set, the count rises and the key becomes the latest, after first evicting the lexicographically
 * smallest stored key once the count would reach 30. All state lives in the store, and the object
 * only holds the three keys.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The library role of DeferredCellAction that the app never creates (its type 1): a preference
 * store's record of recently used keys (obfuscated library internals).
 */
public final class DeferredCellActionLibraryRoles {
    /**
     * Always 1, and invoke's switch has only a default branch, so every call runs the same logic.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * first holds the cell key, second the group key string it is compared with, and third the key
     * of the set the cell is added to.
     */
    public  DeferredCellActionLibraryRoles(ib1 owner, String cellKey, String groupKey, StringKey groupSetKey) {
        this.kind = (byte) 1;
        this.first = cellKey;
        this.second = groupKey;
        this.third = groupSetKey;
    }

    public final Object invoke(Object obj) {
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            default:
                t02 preferences = (t02) obj;
                StringKey countKey = ib1.c;
                StringKey lastKey = ib1.d;
                Long zero = 0L;
                HashSet hashSet;
                String mostRecentCellKey = (String) qp.l(preferences, lastKey, "");
                String str = (String) firstValue;
                if (mostRecentCellKey.equals(str))
                {
                    StringKey groupKey = ib1.c(preferences, str);
                    if (groupKey != null && !groupKey.a.equals((String) secondValue)) {
                        StringKey groupKey2 = ib1.c(preferences, (String) firstValue);
                        if (groupKey2 != null) {
                            hashSet = new HashSet((Collection) qp.l(preferences, groupKey2, new HashSet()));
                            hashSet.remove((String) firstValue);
                            // An emptied set is removed from the store rather than written back
                            // empty.
                            if (hashSet.isEmpty()) {
                                preferences.b();
                                preferences.a.remove(groupKey2);
                            } else {
                                preferences.d(groupKey2, hashSet);
                            }
                        }
                        // Copying into a new HashSet before adding leaves the collection that was
                        // read unchanged until the copy is passed to preferences.d.
                        hashSet = new HashSet((Collection) qp.l(preferences, (StringKey) thirdValue, new HashSet()));
                        hashSet.add((String) firstValue);
                        preferences.d((StringKey) thirdValue, hashSet);
                    }
                } else {
                    long longValue = ((Long) qp.l(preferences, countKey, zero)).longValue();
                    // The test is for exactly 30: with a count of 29 the eviction runs, the count
                    // drops to 28, and the write below stores 29 again, so the count holds at 29.
                    if (longValue + 1 == 30) {
                        // drop the smallest entry before adding another
                        longValue = ((Long) qp.l(preferences, countKey, zero)).longValue();
                        Set<Map.Entry> entrySet = (Set<Map.Entry>) preferences.a().entrySet();
                        Set<String> hashSet2 = new HashSet<>();
                        String str2 = "";
                        String str3 = null;
                        // Scans every set-valued entry for the smallest string by compareTo, and
                        // str2 and hashSet2 remember which entry held it. The strict > keeps the
                        // first string found when two are equal.
                        for (Map.Entry entry : entrySet)
                        {
                            if (!(entry.getValue() instanceof Set))
                            {
                                continue;
                            }

                            var value = (Set<String>) entry.getValue();
                            for (String loopValue : value)
                            {
                                if (str3 == null || str3.compareTo(loopValue) > 0)
                                {
                                    str2 = ((StringKey) entry.getKey()).a;
                                    hashSet2 = value;
                                    str3 = loopValue;
                                }
                            }
                        }
                        hashSet = new HashSet(hashSet2);
                        hashSet.remove(str3);
                        str2.getClass();
                        preferences.d(new StringKey(str2), hashSet);
                        longValue = longValue - 1;
                        preferences.d(countKey, Long.valueOf(longValue));
                    }
                    hashSet = new HashSet((Collection) qp.l(preferences, (StringKey) thirdValue, new HashSet()));
                    hashSet.add((String) firstValue);
                    preferences.d((StringKey) thirdValue, hashSet);
                    preferences.d(countKey, Long.valueOf(longValue + 1));
                    // Written last, so the next call with the same cell key takes the refiling
                    // branch instead of counting the key again.
                    preferences.d(lastKey, (String) firstValue);
                }

                return null;
        }
    }
}
