// Stands in for Firebase Remote Config: the step that ends the storing of defaults (obfuscated e.c.b.v.f_2), which
// no registry here serves.
package e.c.b.v;

import c.a.a.b.g.SuccessContinuation;
import c.a.a.b.g.Task;
import c.a.a.b.g.j;

/**
 * Turns a stored config into a finished task with no value.
 */
public class f_2 implements SuccessContinuation<e.c.b.v.q.f_2, Void> {
    public static final f_2 a = new f_2();

    @Override
    public Task<Void> then(e.c.b.v.q.f_2 stored) {
        return j.s(null);
    }
}
