// Stands in for Firebase Remote Config: FirebaseRemoteConfigSettings (obfuscated e.c.b.v.l), which no registry here
// serves.
package e.c.b.v;

/**
 * How Remote Config fetches: the fetch timeout and the shortest time between fetches, in seconds.
 */
public class l {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    /**
     * @param unused ignored (callers pass null)
     */
    public l(b_2 builder, Object unused) {
        this.fetchTimeoutInSeconds = builder.a;
        this.minimumFetchIntervalInSeconds = builder.b;
    }

    /**
     * The settings being made: fetch timeout (a) and minimum fetch interval (b), in seconds.
     */
    public static class b_2 {
        public long a = 60;
        public long b = 12 * 60 * 60;
    }
}
