package app.cache;

/**
 * The app's in-memory caches, each a single instance that lives as long as the process.
 */
public abstract class BaseCache {
}
