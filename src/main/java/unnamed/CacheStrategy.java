/*
 * Pluggable operations for creating a WeakCache's segments and for creating, copying and setting
 * values on the entries chained inside them.
 */
package unnamed;

public interface CacheStrategy {
    CacheEntry copyEntry(CacheSegment segment, CacheEntry original, CacheEntry newNext);

    CacheSegment createSegment(WeakCache cache, int concurrencyLevel);

    CacheEntry newEntry(CacheSegment segment, Object key, int hash, CacheEntry next);

    void setValue(CacheSegment segment, CacheEntry entry, Object value);
}
