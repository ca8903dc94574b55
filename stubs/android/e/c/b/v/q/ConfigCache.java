// Stands in for Firebase Remote Config: ConfigCacheClient, which no registry here serves.
package e.c.b.v.q;

import c.a.a.b.g.Task;
import c.a.a.b.g.j;

/**
 * Holds one config container (in memory).
 */
public class ConfigCache {
    private f_2 container;

    /** Stores {@code container}; the task ends with it. */
    public synchronized Task<f_2> c(f_2 container) {
        this.container = container;
        return j.s(container);
    }

    /** The stored container, or null. */
    public synchronized f_2 get() {
        return container;
    }
}
