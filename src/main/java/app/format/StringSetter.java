package app.format;

/**
 * Single-method interface that accepts a String through setValue, so it can serve as a lambda
 * target.
 */
public interface StringSetter {
    void setValue(String value);
}
