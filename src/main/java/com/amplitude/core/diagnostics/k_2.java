package com.amplitude.core.diagnostics;

/**
 * Interface with a single method, get, which supplies a j_2 to its caller.
 */
public interface k_2 {
    j_2 get();
}
