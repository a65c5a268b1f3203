/*
 * Holds, in final fields, a source class, a target class and the converter for that pair.
 */
package app.converters;

public final class ConverterEntry {
    public final Class from;
    public final Class to;
    public final TypeConverter converter;

    public ConverterEntry(Class from, Class to, TypeConverter converter) {
        this.from = from;
        this.to = to;
        this.converter = converter;
    }
}
