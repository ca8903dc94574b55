// Stands in for Google Play services Tasks: OnCompleteListener, which no registry here serves.
package c.a.a.b.g;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
