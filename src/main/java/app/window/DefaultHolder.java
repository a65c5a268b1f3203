package app.window;

/**
 * Stateless BaseHolder subclass exposed through a shared INSTANCE field.
 */
public final class DefaultHolder extends BaseHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
