package app.format;

import kotlinx.datetime.internal.format.k_2;

/**
 * Adds a single parseInto operation taking a k_2 to the UpdateAdapter contract.
 */
public interface ParserStep extends UpdateAdapter {
    void parseInto(k_2 format);
}
