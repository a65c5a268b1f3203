/*
 * Combines FormatParserNode and UpdateAdapter into one type with no members of its own.
 */
package app.format;

public interface FormatPair extends FormatParserNode, UpdateAdapter {
}
