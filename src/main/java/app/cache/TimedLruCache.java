package app.cache;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TimedLruCache<K, V> {
    /**
     * number of entries in this cache.
     */
    public int size;

    public int putCount;

    public int hitCount;

    public int missCount;

    public int evictionCount;

    /**
     * maximum size of the cache. Once the cache is larger than this, elements
     * will be removed until it is smaller.
     */
    public final int maxSize;

    /**
     * Time to live (TTL) for objects in milliseconds.
     */
    public final int timeToLiveMillis;

    /**
     * linked hashmap. Primary cache data structure.
     */
    public final LinkedHashMap<K, V> map;

    /**
     * hashmap. Used to keep track of expiration times.
     */
    public final HashMap<K, Long> expirations;

    /**
     * Creates a new LRU cache.
     *
     * @param maxSize
     * 		the maximum number of items to store in the cache.
     */
    public TimedLruCache(int maxSize, int timeToLiveMillis) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.timeToLiveMillis = timeToLiveMillis;
        this.map = new LinkedHashMap<K, V>(0, 0.75F, true);
        this.expirations = new HashMap<K, Long>(0, 0.75F);
    }

    /**
     * Returns the value for {@code key} if it is cached and has not expired.
     * Expired entries are removed. If a value was returned, it is moved to the
     * head of the queue.
     */
    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        V mapValue;
        synchronized (this) {
            // The map is access-ordered, so this lookup moves the key to the most-recent end, even
            // if the entry then expires.
            mapValue = map.get(key);
            if (mapValue != null) {
                // Every key in map also has an entry in expirations, which this unboxing relies
                // on. uptimeMillis stops in deep sleep, so the lifetime may run longer in
                // wall-clock time.
                boolean fresh = expirations.get(key) > SystemClock.uptimeMillis();
                if (fresh) {
                    hitCount++;
                    return mapValue;
                } else {
                    // An expired entry is removed and counted as a miss.
                    remove(key);
                }
            }
            missCount++;
        }
        return null;
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    public final V put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        V previous;
        synchronized (this) {
            putCount++;
            // size counts entries. It is incremented first and undone when the put replaces an
            // existing value, so overwriting a key leaves it unchanged.
            size++;
            previous = map.put(key, value);
            if (previous != null) {
                size--;
            }
            // Every put, including an overwrite, restarts the lifetime from now.
            expirations.put(key, SystemClock.uptimeMillis() + timeToLiveMillis);
        }
        // Runs outside the lock. trimToSize takes the lock on each pass.
        trimToSize(maxSize);
        return previous;
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    public final V remove(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                size--;
                // expirations is touched only when a mapped value existed.
                expirations.remove(key);
            }
        }
        return previous;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or
     * below the requested size.
     *
     * @param maxSize
     * 		the maximum size of the cache before returning.
     */
    public final void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // size must never go negative and must be 0 whenever map is empty.
                if (((size < 0) || (map.isEmpty() && (size != 0)))) {
                    throw new IllegalStateException((getClass().getName() + ".sizeOf() is reporting inconsistent results!"));
                }
                if (size <= maxSize) {
                    break;
                }
                // With access order, the first entry is the least recently used one, so it is
                // evicted first.
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                expirations.remove(key);
                size--;
                evictionCount++;
            }
        } 
    }

    @Override
    public final synchronized String toString() {
        int accesses = hitCount + missCount;
        // Integer percentage, truncated: 2 hits out of 3 accesses gives 66. With no accesses it is
        // 0 rather than a division by zero.
        int hitPercent = accesses != 0 ? 100 * hitCount / accesses : 0;
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount, missCount, hitPercent);
    }
}
