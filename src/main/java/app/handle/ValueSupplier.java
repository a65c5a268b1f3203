package app.handle;

/**
 * Supplies a value on request, returned as an untyped Object.
 */
public interface ValueSupplier {
    /**
     * Returns the value of this value supplier.
     *
     * @return the value
     */
    Object get();
}
