// Stands in for Firebase Remote Config: ConfigGetParameterHandler (obfuscated e.c.b.v.q.m), which no registry here
// serves.
package e.c.b.v.q;

import java.util.regex.Pattern;

/**
 * Where parameter values are read: the activated config (e_3) and the defaults (f). a and b are the texts read as
 * true and as false.
 */
public class m {
    public static final Pattern a = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern b = Pattern.compile("^(0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCache e_3;
    public final ConfigCache f;

    public m(ConfigCache activated, ConfigCache defaults) {
        this.e_3 = activated;
        this.f = defaults;
    }

    /** The container stored in {@code cache}, or null. */
    public static f_2 b(ConfigCache cache) {
        return cache.get();
    }

    /**
     * Tells the listeners of activated values that {@code key} was read from {@code container}; this stand-in
     * has none.
     */
    public void a(String key, f_2 container) {
    }
}
