// Stands in for the Maps SDK for Android Utility Library: the clustering algorithm and its locking wrapper
// (ClusterManager.d and d.b), which no registry here serves.
package e.c.d.a.a.c;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The items of a ClusterManager (in b), guarded by a lock taken with f() and released with g().
 */
public class ItemStore<T> {
    public final Items<T> b = new Items<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public void f() {
        lock.writeLock().lock();
    }

    public void g() {
        lock.writeLock().unlock();
    }

    public static class Items<T> {
        public final Set<T> items = new LinkedHashSet<>();

        /** Removes every item. */
        public void e() {
            items.clear();
        }
    }
}
