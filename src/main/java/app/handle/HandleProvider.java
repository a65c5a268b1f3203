/*
 * Supplies ReleasableHandle instances through a single acquire method.
 */
package app.handle;

public interface HandleProvider {

    ReleasableHandle acquire();
}
