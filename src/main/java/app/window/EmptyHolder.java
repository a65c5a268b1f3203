package app.window;

/**
 * BaseHolder subclass with no members, used as the BaseHolder.EMPTY instance.
 */
public final class EmptyHolder extends BaseHolder {
}
