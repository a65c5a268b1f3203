/*
 * Callback that receives one untyped result object.
 */
package app.handle;

public interface ValueConsumer {
    void accept(Object result);
}
