// Stands in for Google Play services Tasks: SuccessContinuation, which no registry here serves.
package c.a.a.b.g;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
