/*
 * Stores a reference to its MapManagementFragment owner and declares no methods of its own.
 */
package app.map.view;

public class CallbackBinder implements e.c.a.b.f.b_2.f_2 {

    public final MapManagementFragment owner;

    public CallbackBinder(MapManagementFragment owner) {
        this.owner = owner;
    }
}
