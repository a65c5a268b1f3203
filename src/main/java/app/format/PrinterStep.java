package app.format;

import kotlinx.datetime.internal.format.c_2;

/**
 * Adds a single printInto operation taking a c_2 to the SessionRepository contract.
 */
public interface PrinterStep extends SessionRepository {
    void printInto(c_2 format);


}
