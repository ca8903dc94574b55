/*
 * Tests TimedLruCache against the Robolectric system clock. An entry expires a fixed time after
 * its last put, and a full cache drops the key that was least recently read or written.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The reply caches: entries live for their lifetime, and the least recently used goes first. */
@RunWith(RobolectricTestRunner.class)
public class TimedLruCacheTest {

    @Test
    public void entriesExpireAfterTheirLifetimeAndAPutRestartsIt() {
        TimedLruCache<String, String> cache = new TimedLruCache<>(10, 1000);
        cache.put("a", "1");
        cache.put("b", "2");
        // At 600 ms "b" is put again, so its 1000 ms lifetime now ends at 1600 ms. The lifetime of
        // "a" still ends at 1000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        cache.put("b", "3");
        assertEquals("1", cache.get("a"));

        // At 1200 ms "a" has expired and "b" has 400 ms left, so the cache counts one entry.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertNull(cache.get("a"));
        assertEquals("3", cache.get("b"));
        assertEquals(1, cache.size);
    }

    @Test
    public void theLeastRecentlyUsedEntryIsEvicted() {
        TimedLruCache<String, String> cache = new TimedLruCache<>(2, 60000);
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading "a" makes "b" the least recently used, so putting "c" into this two-entry cache
        // evicts "b".
        cache.get("a");
        cache.put("c", "3");

        assertNull(cache.get("b"));
        assertEquals("1", cache.get("a"));
        assertEquals("3", cache.get("c"));
        assertEquals(1, cache.evictionCount);
    }
}
