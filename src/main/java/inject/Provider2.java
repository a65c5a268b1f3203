package inject;

/**
 * A provider of untyped instances, the form the hand-generated DI code's switching and scoped
 * providers take (javax.inject.Provider of Object).
 */
public interface Provider2 extends javax.inject.Provider<Object> {
}
