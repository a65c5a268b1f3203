/*
 * Marks a handle as released; checkNotReleased throws once the volatile flag is set.
 */
package app.handle;

public final class ReleasableHandle {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
