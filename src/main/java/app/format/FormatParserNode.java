package app.format;

/**
 * Marker interface that extends SessionRepository and declares no further members.
 */
public interface FormatParserNode extends SessionRepository {
}
