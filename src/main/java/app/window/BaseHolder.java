package app.window;

/**
 * Base type whose shared EMPTY instance is an EmptyHolder subclass.
 */
public abstract class BaseHolder {
    public static final EmptyHolder EMPTY = new EmptyHolder();
}
