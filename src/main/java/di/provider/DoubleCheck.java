/*
 * Caches the result of a ScopedProvider. The first get locks, calls the wrapped provider once,
 * stores the result and drops the provider. Later gets return the stored value without locking.
 */
package di.provider;

import inject.Provider2;

public final class DoubleCheck implements Provider2 {
    /**
     * Marks an empty cache and differs from any result, so a null result is still cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider provider;
    public volatile Object instance;

    public static Provider2 of(ScopedProvider provider) {
        // An argument that is already a DoubleCheck is returned as is rather than wrapped twice.
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    @Override
    public final Object get() {
        Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    localInstance = provider.get();
                    // A recursive get from inside provider.get re-enters the lock and may already
                    // have stored a value; a different result there throws.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != localInstance) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + localInstance + ". This is likely due to a circular dependency.");
                    }
                    instance = localInstance;
                    provider = null;
                }
            }
        }
        return localInstance;
    }
}
