/*
 * Creates ResultHandles keyed by a HandleKey built from an integer id, and every handle shares one
 * static LruCache.
 */
package app.handle;

import cache.LruCache;

import keys.HandleKey;

import results.ResultHandle;

public abstract class HandleFactory {
    public static final LruCache cache = new LruCache(27);

    public static ResultHandle createHandle(int id, ValueSupplier valueSupplier) {
        HandleKey key = new HandleKey(id);
        return new ResultHandle(key, valueSupplier, cache);
    }
}
