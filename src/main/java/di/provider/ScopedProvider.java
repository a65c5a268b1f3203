package di.provider;

import inject.Provider2;

/**
 * A provider whose result {@link DoubleCheck} computes once and caches.
 */
public interface ScopedProvider extends Provider2 {}
